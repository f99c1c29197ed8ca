/*
 * Describes one named field: its Jackson TypeReference, whether it is required, an example value
 * and a description. Setters return this for chaining.
 */
package com.brasanor.cube.starter.extension.dto;

import com.fasterxml.jackson.core.type.TypeReference;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.ZonedDateTime;

public class CubeProperty implements Serializable {

    /**
     * Each constant is an anonymous subclass, so getType() returns the captured type argument; for
     * example, PARAM_TYPE_DATE yields ZonedDateTime.
     */
    public static final TypeReference PARAM_TYPE_INTEGER = new TypeReference<Integer>(){};

    public static final TypeReference PARAM_TYPE_LONG = new TypeReference<Long>(){};

    public static final TypeReference PARAM_TYPE_BOOLEAN = new TypeReference<Boolean>(){};

    public static final TypeReference PARAM_TYPE_DECIMAL = new TypeReference<BigDecimal>(){};

    public static final TypeReference PARAM_TYPE_DATE = new TypeReference<ZonedDateTime>(){};

    public static final TypeReference PARAM_TYPE_STRING = new TypeReference<String>(){};

    private String name;

    /**
     * Declared as a raw TypeReference, so any instance can be set here, not only the constants
     * above.
     */
    private TypeReference paramType;

    private Boolean required;

    private String example;

    private String description;

    public String getName() {
        return name;
    }

    /**
     * Returns CubeProperty even when called on a subclass, so a chain that starts here loses the
     * subclass type.
     */
    public CubeProperty setName(String name) {
        this.name = name;
        return this;
    }

    public TypeReference getParamType() {
        return paramType;
    }

    public CubeProperty setParamType(TypeReference paramType) {
        this.paramType = paramType;
        return this;
    }

    public Boolean getRequired() {
        return required;
    }

    /**
     * CubeDto overrides this setter and its getter with its own field, so on a CubeDto this field
     * stays unset.
     */
    public CubeProperty setRequired(Boolean required) {
        this.required = required;
        return this;
    }

    public String getExample() {
        return example;
    }

    public CubeProperty setExample(String example) {
        this.example = example;
        return this;
    }

    public String getDescription() {
        return description;
    }

    public CubeProperty setDescription(String description) {
        this.description = description;
        return this;
    }
}
