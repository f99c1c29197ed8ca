/*
 * Helpers for maps from a key to a list of values; the ArrayList for a key is created on first
 * use.
 */
package com.brasanor.cube.starter.bundle.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 一对多 map（key 到值列表）的追加
 */
public class MyMapUtils {

    public static <K, V> void append2ListMap(K key, Map<K, List<V>> map, V value) {
        map.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
    }

    /**
     * 列表中已有该值时不再追加
     */
    public static <K, V> void appendUnique2ListMap(K key, Map<K, List<V>> map, V value) {
        List<V> list = map.computeIfAbsent(key, k -> new ArrayList<>());
        // contains compares with equals and scans the whole list, so the check grows with the
        // list's length.
        if (!list.contains(value)) {
            list.add(value);
        }
    }
}
