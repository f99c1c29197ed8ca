/*
 * Signs request parameters and checks signatures. The parameters go through
 * ParamsUtils.sortQueryStr into one string, which is hashed as lowercase hex with plain SHA-256
 * or, when a secret key is given, with HMAC-SHA256. Each isValid recomputes the signature and
 * compares it with the one supplied.
 */
package com.brasanor.cube.utils;

import com.brasanor.cube.utils.net.ParamsUtils;

import java.util.Map;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.codec.digest.HmacAlgorithms;
import org.apache.commons.codec.digest.HmacUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 向报文中增加签名
 */
public class SignatureUtil {
    private final static Logger Log = LoggerFactory.getLogger(SignatureUtil.class);

    public static String sign(Map<String, String> params) {
        return DigestUtils.sha256Hex(ParamsUtils.sortQueryStr(params));
    }

    public static boolean isValid(Map<String, String> params, String signedString) {
        // Exact, case-sensitive string comparison; a null signedString gives false rather than
        // throwing.
        return sign(params).equals(signedString);
    }

    public static String sign(Map<String, String> params, String secretKey) {
        HmacUtils hm1 = new HmacUtils(HmacAlgorithms.HMAC_SHA_256, secretKey);
        return hm1.hmacHex(ParamsUtils.sortQueryStr(params));
    }

    public static String sign(String params, String secretKey) {
        // Same HMAC as the map form, but the parameters arrive as one string and go to the String
        // overload of sortQueryStr.
        HmacUtils hm1 = new HmacUtils(HmacAlgorithms.HMAC_SHA_256, secretKey);
        return hm1.hmacHex(ParamsUtils.sortQueryStr(params));
    }

    public static boolean isValid(Map<String, String> params, String signedString, String secretKey) {
        return sign(params, secretKey).equals(signedString);
    }

    public static boolean isValid(String params, String signedString, String secretKey) {
        return sign(params, secretKey).equals(signedString);
    }
}
