/*
 * Shared constants and helpers for building cache keys and ids: a key is a prefix followed by each
 * part after a colon, and ids come from IdGenrator.getDistributedId.
 */
package com.brasanor.cube.starter.extension.constants;

import com.brasanor.util.IdGenrator;

/**
 * enhance starter 常量
 */
public class EnhanceConstants {
    /**
     * 设置缓存开头
     */
    public static final String SETTING_CACHE_KEY = "SETTING_CACHE_KEY";

    public static final String BIZ_ID_CODE_HEADER = "BIZ_ID_CODE_HEADER";

    public static final String REDIS_KEY_GROUP_PROFILE = "REDIS_KEY_GROUP_PROFILE";

    /**
     * 合成key
     * @param key
     * @param appends
     * @return
     */
    public static String combineKey0(String key, Object...  appends){
        // Each part goes through StringBuilder.append(Object), so a null part becomes the text
        // null; with no parts the key is returned unchanged.
        StringBuilder keyRes = new StringBuilder();
        keyRes.append(key);
        for (Object app : appends) {
            keyRes.append(":").append(app);
        }
        return keyRes.toString();
    }

    /**
     * 合成key
     * @param appends
     * @return
     */
    public static String combineKey(Object...appends){
        // Example: combineKey("c1", 5) gives SETTING_CACHE_KEY:c1:5.
        return EnhanceConstants.combineKey0(SETTING_CACHE_KEY, appends);
    }

    /**
     * 自定义 id 生成
     * @return
     */
    public static Long getId() {
        return IdGenrator.getDistributedId();
    }
}
