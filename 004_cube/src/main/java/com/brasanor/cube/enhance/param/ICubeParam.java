/*
 * Interface for parameter holders whose default methods return fallbacks: the class's canonical
 * name as code, empty strings for group and description, and null from both getValue forms until
 * an implementation overrides them.
 */
package com.brasanor.cube.enhance.param;

public interface ICubeParam<T> {
    /**
     * @return 统一定义的参数编码
     */
    @Deprecated
    default String code() {
        return this.getClass().getCanonicalName();
    }

    /**
     * @return 参数的分组,便于设置进行视线分组显示
     */
    @Deprecated
    default String groupCode() {
        return "";
    }

    /**
     * @return 参数的描述
     */
    @Deprecated
    default String description() {
        return "";
    }

    /**
     * @return 如果参数已存在,则返回参数的参数,否则返回null
     */
    default T getValue() {
        return null;
    }

    /**
     * @param bizCode 根据业务编码动态获取参数
     * @return 如果参数已存在,则返回参数的参数,否则返回null
     */
    default T getValue(String bizCode) {
        return null;
    }



}
