/*
 * Only description must be implemented; code defaults to the canonical class name, groupCode to
 * empty, and getValue to null.
 */
package com.brasanor.cube.enhance.generator;

public interface ICubeValue<T> {

    /**
     * 编码全称，默认使用类名
     */
    default String code(){
        return this.getClass().getCanonicalName();
    };

    /**
     * 编码组，默认空
     */
    default String groupCode(){
        return "";
    };

    /**
     * 描述
     */
    String description();
    /**
     * 获取值
     */
    default T getValue(){
        return null;
    }
}
