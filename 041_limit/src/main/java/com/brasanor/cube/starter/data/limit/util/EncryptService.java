/*
 * Wraps the framework's AES helper with a key fixed at construction and turns its checked failures
 * into unchecked ones.
 */
package com.brasanor.cube.starter.data.limit.util;

import com.brasanor.cube.starter.data.limit.constant.DataLimitConstant;
import com.brasanor.cube.utils.codec.AESUtil;

/**
 * <p>Description:字段权限加解密服务（AES，密钥取自配置）；空值按 "-" 加密，解密后由调用方还原为 null</p>
 */
public class EncryptService {

    private final String secretKey;

    public EncryptService(String secretKey) {
        this.secretKey = secretKey;
    }

    public String aesEncrypt(Object value) {
        // Any other value is encrypted as its String.valueOf text.
        String content = value == null ? DataLimitConstant.NULL_DATA_MIX_VALUE : String.valueOf(value);
        try {
            return AESUtil.aesEncrypt(content, secretKey);
        } catch (Exception e) {
            throw new IllegalStateException("字段加密失败", e);
        }
    }

    public String aesDecrypt(Object value) {
        try {
            return AESUtil.aesDecrypt(String.valueOf(value), secretKey);
        } catch (Exception e) {
            // Decryption failures are raised as IllegalArgumentException, which blames the input,
            // while encryption failures are IllegalStateException.
            throw new IllegalArgumentException("字段解密失败", e);
        }
    }
}
