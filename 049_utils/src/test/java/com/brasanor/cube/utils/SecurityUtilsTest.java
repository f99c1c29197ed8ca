/*
 * Tests the token, signature, application-key and secret-field utilities against one shared
 * secret. A token's payload reads back with the matching secret, and the token fails with another
 * secret or once expired. checkToken passes only when the cache holds that same token under the
 * key built from user id and login source. Signatures ignore parameter order but catch changed
 * values and wrong keys. Application keys and ENC(...) values round-trip.
 */
package com.brasanor.cube.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.brasanor.cube.utils.codec.Secret;
import com.brasanor.cube.utils.codec.SecretUtils;
import com.brasanor.huieryun.cache.api.ICacheService;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

class SecurityUtilsTest {

    private static final String SECRET = "s3cret-key";

    @Test
    void tokenIssuedIsParsedWithItsSecretOnly() {
        Map<String, Object> payload = new HashMap<>();
        payload.put(TokenUtil.TOKEN_USER_ID, 42);
        payload.put(TokenUtil.TOKEN_TENANT_ID, 7);
        payload.put(TokenUtil.TOKEN_INSTANCE_ID, 9);
        payload.put(TokenUtil.TOKEN_USER_NAME, "alice");
        String token = TokenUtil.generate(SECRET, 60, payload);

        TokenUtil parsed = new TokenUtil(token, SECRET);
        // Ids put into the payload as Integer are read back as Long through the getters.
        assertEquals(42L, parsed.getUserId());
        assertEquals(7L, parsed.getTenantId());
        assertEquals("alice", parsed.getUserName());
        assertTrue(TokenUtil.isValid(token, SECRET));
        assertFalse(TokenUtil.isValid(token, "other-key"));
        // the unsigned read decodes the payload part alone
        assertEquals(42, TokenUtil.parse(token).get(TokenUtil.TOKEN_USER_ID));
    }

    @Test
    void expiredTokenIsInvalid() {
        // A negative lifetime issues a token that is already expired, so even the right secret
        // rejects it.
        String token = TokenUtil.generate(SECRET, -10);
        assertFalse(TokenUtil.isValid(token, SECRET));
    }

    @Test
    void checkTokenAcceptsOnlyTheTokenCachedForItsKey() {
        Map<String, Object> payload = new HashMap<>();
        payload.put(TokenUtil.TOKEN_USER_ID, 5);
        payload.put(TokenUtil.TOKEN_LOGIN_SOURCE, "app");
        String token = TokenUtil.generate(SECRET, 60, payload);
        // The cache key joins a token# prefix, the user id and the login source with a dash: 5 and
        // app give token#5-app.
        assertEquals("token#5-app", TokenUtil.getFinalTokenKey(payload));

        ICacheService cache = mock(ICacheService.class);
        // Mockito returns the issued token for group g and that key, as if it had been stored at
        // login.
        when(cache.getCache("g", "token#5-app", String.class)).thenReturn(token);
        assertEquals(5, TokenUtil.checkToken(token, SECRET, cache, "g").get(TokenUtil.TOKEN_USER_ID));

        // Once a different token is cached under the same key, the older token is refused with
        // null even though its signature still checks out.
        when(cache.getCache("g", "token#5-app", String.class)).thenReturn("a-newer-token");
        assertNull(TokenUtil.checkToken(token, SECRET, cache, "g"));
        // A malformed token yields null rather than an exception.
        assertNull(TokenUtil.checkToken("not.a.token", SECRET, cache, "g"));
    }

    @Test
    void signatureIgnoresParameterOrderAndDetectsChanges() {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("b", "2");
        params.put("a", "1");
        Map<String, String> reordered = new LinkedHashMap<>();
        reordered.put("a", "1");
        reordered.put("b", "2");

        // The unkeyed signature over pairs inserted as b then a must match the same pairs inserted
        // as a then b.
        String plain = SignatureUtil.sign(params);
        assertTrue(SignatureUtil.isValid(reordered, plain));
        String keyed = SignatureUtil.sign(params, SECRET);
        assertNotEquals(plain, keyed);
        assertTrue(SignatureUtil.isValid(reordered, keyed, SECRET));
        // The query string b=2&a=1 verifies against the signature made from the map.
        assertTrue(SignatureUtil.isValid("b=2&a=1", keyed, SECRET));

        // Changing b from 2 to 3 must break the keyed signature.
        reordered.put("b", "3");
        assertFalse(SignatureUtil.isValid(reordered, keyed, SECRET));
        // The right parameters with another key fail as well.
        assertFalse(SignatureUtil.isValid(params, keyed, "other-key"));
    }

    @Test
    void applicationKeyRoundTrip() {
        // Instance 11 and tenant 22 are sealed with the secret. decrypt returns them along with a
        // 16-character nonce string.
        String key = ApplicationKeyUtil.generate("11", "22", SECRET);
        Map<String, String> data = ApplicationKeyUtil.decrypt(key, SECRET);
        assertEquals("11", data.get(ApplicationKeyUtil.INSTANCE_ID));
        assertEquals("22", data.get(ApplicationKeyUtil.TENANT_ID));
        assertEquals(16, data.get(ApplicationKeyUtil.NONCESTR).length());

        // An empty tenant id is refused with a runtime exception.
        assertThrows(RuntimeException.class, () -> ApplicationKeyUtil.generate("11", "", SECRET));
        // Decrypting with another key throws instead of returning data.
        assertThrows(RuntimeException.class, () -> ApplicationKeyUtil.decrypt(key, "other-key"));
    }

    static class Account {
        @Secret
        String password;
        String login;
    }

    @Test
    void secretFieldsAreEncryptedOnceAndDecryptedBack() {
        String encrypted = SecretUtils.encrypt("pwd", SECRET);
        assertTrue(encrypted.startsWith("ENC(") && encrypted.endsWith(")"));
        // Encrypting a value that is already wrapped in ENC(...) returns it unchanged, so repeated
        // calls never wrap twice.
        assertEquals(encrypted, SecretUtils.encrypt(encrypted, SECRET));
        assertEquals("pwd", SecretUtils.decrypt(encrypted, SECRET));
        // decrypt returns a value without the ENC wrapper as it is.
        assertEquals("plain", SecretUtils.decrypt("plain", SECRET));

        Account account = new Account();
        account.password = "pwd";
        account.login = "bob";
        // The field methods change the object in place; no return value is used here.
        SecretUtils.encryptSecretField(Account.class, account, SECRET);
        assertTrue(account.password.startsWith("ENC("));
        assertEquals("bob", account.login);
        SecretUtils.decryptSecretField(Account.class, account, SECRET);
        assertEquals("pwd", account.password);
    }
}
