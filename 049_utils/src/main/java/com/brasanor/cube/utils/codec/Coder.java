package com.brasanor.cube.utils.codec;

import java.nio.charset.StandardCharsets;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.codec.digest.DigestUtils;

/**
 * 编码工具
 */
public final class Coder {

    private Coder() {
    }

    /** 解码Base64（标准或URL安全、可无补位）为UTF-8字符串 */
    public static String base64DecodeToStr(String value) {
        return new String(Base64.decodeBase64(value), StandardCharsets.UTF_8);
    }

    public static String base64Encode(String value) {
        return Base64.encodeBase64String(value.getBytes(StandardCharsets.UTF_8));
    }

    public static String md5Hex(String value) {
        return DigestUtils.md5Hex(value);
    }
}
