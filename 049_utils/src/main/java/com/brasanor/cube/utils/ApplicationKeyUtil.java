/*
 * Builds and reads application keys. generate packs instanceId, tenantId and a 16-character random
 * nonce into a JSON object and AES-encrypts its text with the secret key; decrypt reverses this
 * with the same key into a map. The three public static strings are the JSON field names both
 * methods share, so changing one makes keys built earlier unreadable by name.
 */
package com.brasanor.cube.utils;

import com.alibaba.fastjson.JSONObject;
import com.brasanor.cube.utils.codec.AESUtil;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class ApplicationKeyUtil {
    public static String INSTANCE_ID = "instanceId";
    public static String TENANT_ID = "tenantId";
    public static String NONCESTR = "noncestr";

    public static String generate(String instanceId, String tenantId, String secretKey) {
        // All three inputs must be non-empty; null and "" both throw before any encryption is
        // attempted.
        if(StringUtils.isEmpty(instanceId)){
            throw new RuntimeException("instanceId is empty");
        }
        if(StringUtils.isEmpty(tenantId)){
            throw new RuntimeException("tenantId is empty");
        }
        if(StringUtils.isEmpty(secretKey)){
            throw new RuntimeException("secretKey is empty");
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put(INSTANCE_ID, instanceId);
        jsonObject.put(TENANT_ID, tenantId);
        // The random nonce makes the plaintext differ between calls even when instanceId and
        // tenantId are the same.
        jsonObject.put(NONCESTR, RandomUtil.generateMixString(16));

        try{
            String result = AESUtil.aesEncrypt(jsonObject.toJSONString(), secretKey);
            return result;
        }catch (Exception e){
            throw new RuntimeException("generate ApplicationKey error",e);
        }
    }

    public static Map<String,String> decrypt(String applicationKey, String secretKey){
        if(StringUtils.isEmpty(applicationKey)){
            throw new RuntimeException("applicationKey is empty");
        }
        if(StringUtils.isEmpty(secretKey)){
            throw new RuntimeException("secretKey is empty");
        }

        try{
            // Any failure, whether a wrong key, damaged ciphertext or text that is not JSON, comes
            // out as a RuntimeException wrapping the cause.
            String decryptString = AESUtil.aesDecrypt(applicationKey, secretKey);
            Map result = JSONObject.parseObject(decryptString, Map.class);
            return result;
        }catch(Exception e){
            throw new RuntimeException("generate ApplicationKey error",e);
        }
    }
}
