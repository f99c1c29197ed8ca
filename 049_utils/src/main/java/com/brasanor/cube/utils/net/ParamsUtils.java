/*
 * Builds the sorted parameter string used for signing. The map form copies the entries into a
 * TreeMap so keys come out in natural String order. The query-string form parses its pairs into a
 * map and hands them to the map form, so both forms share the same skip and join rules.
 */
package com.brasanor.cube.utils.net;

import java.util.Map;
import java.util.TreeMap;

/**
 * 签名用的参数串：按参数名排序后以 k1=v1&k2=v2 拼接，空值不参与
 */
public final class ParamsUtils {

    private ParamsUtils() {
    }

    public static String sortQueryStr(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        // Copying into a TreeMap leaves the caller's map untouched. A null map or a null key
        // throws NullPointerException here.
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            if (entry.getValue() == null || entry.getValue().isEmpty()) {
                continue;
            }
            // The '&' goes before every written entry except the first, so skipped empty values
            // leave no stray separator.
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return sb.toString();
    }

    /** 查询串 k2=v2&k1=v1 排序为 k1=v1&k2=v2 */
    public static String sortQueryStr(String query) {
        Map<String, String> params = new TreeMap<>();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                // eq > 0 drops pairs with no '=' or an empty name such as "=v". "a=" keeps an
                // empty value, which the map form then skips. A repeated name keeps its last
                // value.
                if (eq > 0) {
                    params.put(pair.substring(0, eq), pair.substring(eq + 1));
                }
            }
        }
        return sortQueryStr(params);
    }
}
