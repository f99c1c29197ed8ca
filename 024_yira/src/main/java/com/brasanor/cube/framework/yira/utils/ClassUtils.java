/*
 * Helpers that turn a class's jar location into a short module-like name. getJarShortNameOfClass
 * returns the lower-cased base name of the jar that the class was loaded from, or "" when it was
 * not loaded from a jar. cutJarNameSuffix strips a trailing suffix, by default "api", or cuts at
 * the last "suffix-" so that version text after it is dropped.
 */
package com.brasanor.cube.framework.yira.utils;

import cn.hutool.core.util.StrUtil;

import java.util.Locale;

import javax.annotation.Nullable;

public class ClassUtils {
    private ClassUtils(){
    }

    /**
     * @param clazz 要处理的类。不能为null。
     * @return 该类所在的Jar的文件名（不含扩展名，小写）。如该类不在Jar中，则返回空字符串。
     */
    public static String getJarShortNameOfClass(Class<?> clazz) {
        // The code-source location is a jar or a classes directory; only jar locations produce a
        // name below.
        String path = clazz.getProtectionDomain().getCodeSource().getLocation().getPath();
        System.out.println("path = " + path);//path = /eml-api-0.0.7.jar!/
        // Nested jar locations end in "jar!/" and plain jars end in "jar"; a directory location
        // falls through to "".
        if(path.endsWith("jar!/") || path.endsWith("jar")) {
            if(path.endsWith("jar!/")) {
                // Removes the trailing "!/", leaving e.g. ".../eml-api-0.0.7.jar".
                path = path.substring(0,path.length() - 2);
            }
            int startIndex = path.lastIndexOf("/")+1;
            // Cuts only at the last dot, so "eml-api-0.0.7.jar" becomes "eml-api-0.0.7" and the
            // version dots stay.
            int endIndex = path.lastIndexOf(".");
            String jarName =  path.substring(startIndex,endIndex).toLowerCase(Locale.ROOT);
            return jarName;
        }else {
            return "";
        }


    }

    /**
     * 假定jarShortName格式为*{suffix}，其中可能有版本号如eml-api-0.0.7
     * 截取掉suffix及其后的内容
     * 如果suffix为空，默认为"api"值
     */
    public static String cutJarNameSuffix(String jarShortName, @Nullable String suffix) {
        if(StrUtil.isBlank(suffix)){
            suffix = "api";
        }
        // Example: "eml-api" with suffix "api" gives "eml-", keeping the hyphen before the suffix.
        if(jarShortName.endsWith(suffix)) {
            return jarShortName.substring(0,jarShortName.length() - suffix.length());
        }else{
            // Example: "eml-api-0.0.7" has its last "api-" at index 4, giving "eml-".
            suffix=suffix+"-";
            if(jarShortName.contains(suffix)) {
                int endIndex = jarShortName.lastIndexOf(suffix);
                return jarShortName.substring(0,endIndex);
            }
        }
        // When the name neither ends with the suffix nor contains "suffix-", it is returned
        // unchanged.
        return jarShortName;
    }
}
