/*
 * Encrypts a known value with the same password the context receives, registers the result as an
 * ENC(...) property, and checks that the injected field holds the plain text.
 */
package com.brasanor.cube.starter.config.enc;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.jasypt.encryption.pbe.StandardPBEStringEncryptor;
import org.jasypt.iv.RandomIvGenerator;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.SpringBootConfiguration;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;

/**
 * The config encryption starter (jasypt) hands the program its settings decrypted: a value written
 * ENC(...) with the password of jasypt.encryptor.password is read as plain text.
 */
@SpringBootTest(classes = ConfigEncStarterTest.App.class, webEnvironment = SpringBootTest.WebEnvironment.NONE,
        properties = "jasypt.encryptor.password=test-password")
class ConfigEncStarterTest {

    @SpringBootConfiguration
    @EnableAutoConfiguration
    static class App {
    }

    @DynamicPropertySource
    static void encryptedSetting(DynamicPropertyRegistry registry) {
        // PBE decryption only succeeds with the same algorithm, iteration count and IV handling
        // that encrypted the value, so these must match what the starter's decryptor uses.
        StandardPBEStringEncryptor encryptor = new StandardPBEStringEncryptor();
        encryptor.setAlgorithm("PBEWITHHMACSHA512ANDAES_256");
        encryptor.setIvGenerator(new RandomIvGenerator());
        encryptor.setKeyObtentionIterations(1000);
        encryptor.setPassword("test-password");
        // The random IV makes the cipher text differ on every run, so it is produced here instead
        // of being written into the fixed properties.
        String cipher = encryptor.encrypt("db-secret");
        // The ENC(...) wrapper marks the value as encrypted for jasypt.
        registry.add("cube.datasource.password", () -> "ENC(" + cipher + ")");
    }

    @Value("${cube.datasource.password}")
    private String password;

    @Test
    void anEncryptedSettingIsReadDecrypted() {
        assertEquals("db-secret", password);
    }
}
