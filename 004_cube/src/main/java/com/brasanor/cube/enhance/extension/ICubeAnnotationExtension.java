/*
 * Supplies getName and getDesc from the runtime-retained CubeExtension annotation on the
 * implementing class, so implementers need not override them.
 */
package com.brasanor.cube.enhance.extension;

import com.brasanor.cube.enhance.extension.annotation.CubeExtension;

public interface ICubeAnnotationExtension extends ICubeExtension {

    @Override
    default String getName() {
        // Only the concrete runtime class is checked, and an annotated class with no explicit
        // value gets an empty name rather than its class name.
        boolean hasAnnotation = this.getClass().isAnnotationPresent(CubeExtension.class);
        if(hasAnnotation) {
            CubeExtension annotation = this.getClass().getAnnotation(CubeExtension.class);
            return annotation.value();
        }
        return this.getClass().getCanonicalName();
    }

    @Override
    default String getDesc() {
        boolean hasAnnotation = this.getClass().isAnnotationPresent(CubeExtension.class);
        if(hasAnnotation) {
            CubeExtension annotation = this.getClass().getAnnotation(CubeExtension.class);
            return annotation.desc();
        }
        return "";
    }
}
