/*
 * Appends entity to the list stored under key, creating and storing a new LinkedList when the key
 * is absent or mapped to null.
 */
package com.brasanor.cube.biz.commons.utils;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class MyMapUtils {
    
    
    @SuppressWarnings("unchecked")
    public static <K, V> void addElement2ListMap(K key, Map<K, List<V>> map, V entity){
        List<V> list = null;
        if (map.containsKey(key)){
            list = map.get(key);
            if(list == null){
                list = new LinkedList<V>();
                map.put(key, list);
            }
        }else{
            list = new LinkedList<V>();
            map.put(key, list);
        }
        list.add(entity);
    }
}
