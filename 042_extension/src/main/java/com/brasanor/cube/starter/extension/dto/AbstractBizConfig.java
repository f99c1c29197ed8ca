/*
 * Base class for typed business settings that hold a code, a name and a default of type T. Each
 * setter returns me(), so a chain of setters keeps the concrete subclass type.
 */
package com.brasanor.cube.starter.extension.dto;

import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class AbstractBizConfig<T, C extends AbstractBizConfig> implements Serializable, IBizConfigIntf<T> {

    private String code;

    private String name;

    private T defaultValue;
    
    protected abstract C me();

    public Type getValueType() {
        // Reads the first type argument that the runtime class passes to its superclass, so
        // BizBooleanConfig gives Boolean. A class that does not directly extend this one with type
        // arguments fails the cast.
        return ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    @Override
    public String getCode() {
        return code;
    }

    public C setCode(String code) {
        this.code = code;
        return this.me();
    }

    @Override
    public String getName() {
        return name;
    }

    public C setName(String name) {
        this.name = name;
        return this.me();
    }

    @Override
    public T getDefaultValue() {
        return defaultValue;
    }

    public C setDefaultValue(T defaultValue) {
        this.defaultValue = defaultValue;
        return this.me();
    }
}
