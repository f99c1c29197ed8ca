/*
 * Returns, in input order, the classes whose fully qualified name ends with the given suffix.
 */
package com.brasanor.cube.maven.plugin.scan.util;

import java.util.ArrayList;
import java.util.List;

/**
 * 按类名后缀过滤类
 */
public final class ScanClassUtil {
    public static List<Class> filterClzByCondition(List<Class> clzzs,String suffix){
        List<Class> results = new ArrayList<>();
        for(Class c: clzzs){

            // The test is on the full name, so an empty suffix keeps every class.
            if(c.getName().endsWith(suffix)){
                results.add(c);
            }
        }
        return results;
    }
}
