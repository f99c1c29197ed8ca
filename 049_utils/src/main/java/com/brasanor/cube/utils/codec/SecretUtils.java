/*
 * Encrypts and decrypts strings with AESUtil, marking ciphertext by wrapping it as ENC(...).
 * encrypt leaves null and already-wrapped values as they are, and decrypt leaves unwrapped values
 * as they are. The two field methods walk a class's fields through Spring's ReflectionUtils and
 * apply encrypt or decrypt to each field annotated with @Secret, changing and returning the same
 * object.
 */
package com.brasanor.cube.utils.codec;

import org.springframework.util.ReflectionUtils;

public abstract class SecretUtils {

    private static boolean isEncryptedValue(String value) {
        if (value == null) {
            return false;
        }
        String trimmedValue = value.trim();
        // The prefix and suffix are tested after trimming; null counts as not encrypted.
        return trimmedValue.startsWith("ENC(") && trimmedValue.endsWith(")");
    }

    private static String getInnerEncryptedValue(String value) {
        // Strips the four-character prefix and one-character suffix; for ENC(abc), of length 8,
        // substring(4, 7) gives abc.
        return value.substring("ENC(".length(), value.length() - ")".length());
    }

    /**
     * 加密字段，被 @Secret 注解修饰的字段将使用AES加密
     *
     * @param clazz  clazz
     * @param object 加密的对象
     * @param key    密钥
     * @param <T>
     */
    public static <T> T encryptSecretField(Class<T> clazz, T object, String key) {
        // doWithFields visits fields of clazz and its superclasses, and the filter passes only
        // @Secret ones; each must hold a String, or the cast throws ClassCastException.
        // Accessibility is opened for the read and write, then restored.
        ReflectionUtils.doWithFields(clazz, (field) -> {
            boolean flag = field.isAccessible();
            if (!flag) {
                field.setAccessible(true);
            }

            String value = (String) field.get(object);

            field.set(object, encrypt(value, key));

            if (!flag) {
                field.setAccessible(false);
            }
        }, (field) -> {
            return field.isAnnotationPresent(Secret.class);
        });

        return object;
    }

    /**
     * 解密字段，被 @Secret 注解修饰的字段将使用AES解密
     *
     * @param clazz  clazz
     * @param object 解密的对象
     * @param key    密钥
     * @param <T>
     */
    public static <T> T decryptSecretField(Class<T> clazz, T object, String key) {
        ReflectionUtils.doWithFields(clazz, (field) -> {
            boolean flag = field.isAccessible();
            if (!flag) {
                field.setAccessible(true);
            }

            String value = (String) field.get(object);

            field.set(object, decrypt(value, key));

            if (!flag) {
                field.setAccessible(false);
            }
        }, (field) -> {
            return field.isAnnotationPresent(Secret.class);
        });

        return object;
    }

    /**
     * 加密字符串
     *
     * @param value 被加密的字符串
     * @param key   密钥
     * @return 加密后的字符串，格式为ENC(value)
     */
    public static String encrypt(String value, String key) {
        // A value already wrapped in ENC(...) is returned untouched, so encrypting twice never
        // nests the wrapper; AES failures become unchecked exceptions.
        if (value != null && !isEncryptedValue(value)) {
            try {
                value = "ENC(" + AESUtil.aesEncrypt(value, key) + ")";
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }

        return value;
    }

    /**
     * 解密字符串
     *
     * @param value 被解密的字符串
     * @param key   密钥
     * @return 解密后的字符串
     */
    public static String decrypt(String value, String key) {
        // Only wrapped values are decrypted; any other value, including null, is returned as it
        // is.
        if (isEncryptedValue(value)) {
            try {
                value = AESUtil.aesDecrypt(getInnerEncryptedValue(value), key);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }

        return value;
    }
}
