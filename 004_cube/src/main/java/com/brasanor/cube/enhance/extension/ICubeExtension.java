/*
 * Root interface whose deprecated defaults derive metadata from the implementing class: priority,
 * code from its canonical name, and an empty name and description.
 */
package com.brasanor.cube.enhance.extension;

/**
 *
 * 扩展点顶级接口
 */
public interface ICubeExtension {

    @Deprecated
    default int getPriority() {
        // Reads the runtime class, so a subclass's own javax.annotation.Priority counts; without
        // that annotation the priority is 0.
        boolean hasAnnotation = getClass().isAnnotationPresent(javax.annotation.Priority.class);
        if(hasAnnotation){
            javax.annotation.Priority annotation = getClass().getAnnotation(javax.annotation.Priority.class);
            return annotation.value();
        }
        return 0;
    }

    @Deprecated
    default String getCode() {
        return this.getClass().getCanonicalName();
    }

    @Deprecated
    default String getName(){
        return "";
    }

    @Deprecated
    default String getDesc(){
        return "";
    }

}
