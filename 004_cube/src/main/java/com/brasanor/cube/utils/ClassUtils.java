/*
 * Collects the fields of a class and all its superclasses, ancestors first, keeping one field per
 * name.
 */
package com.brasanor.cube.utils;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class ClassUtils {

    /**
     * 主要用于扩大反射涉及的field范围，即对于子类对象来说，既能解析到自己定义的field，也能解析到父类定义的field
     *
     * @param clz
     * @return
     */
    public static Field[] getAllFields(Class<?> clz) {
        if (clz == null) {
            return new Field[]{};
        }
        Field[] fields = clz.getDeclaredFields();
        // Recursion stops once getSuperclass returns null, which happens past Object or for an
        // interface.
        Field[] parentFields = ClassUtils.getAllFields(clz.getSuperclass());

        Field[] finalF = new Field[fields.length + parentFields.length];

        // 先填父的
        int i = 0;
        Map<String, Boolean> existMap = new HashMap<>();
        for (Field field : parentFields) {
            existMap.put(field.getName(), true);
            finalF[i++] = field;
        }
        for (Field field : fields) {
            // A subclass field sharing a name with an inherited one is dropped, so for A{x,y} and
            // B extends A{x,z}, B yields A.x, A.y, B.z.
            if (!existMap.containsKey(field.getName())) {
                finalF[i++] = field;
            }
        }

        return Arrays.copyOf(finalF, i);
    }
}
