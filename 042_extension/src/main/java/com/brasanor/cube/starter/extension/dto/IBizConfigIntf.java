/*
 * Read-only view of a typed setting: its value type, code, name and default.
 */
package com.brasanor.cube.starter.extension.dto;

import java.lang.reflect.Type;

/**
 * 业务配置接口类
 *
 * @param <T>
 */
public interface IBizConfigIntf<T> {

    Type getValueType();

    String getCode();

    String getName();

    T getDefaultValue();

}
