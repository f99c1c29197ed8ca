/*
 * A property that also describes a structured type, with a type name, a required flag and a list
 * of child properties.
 */
package com.brasanor.cube.starter.extension.dto;

import java.util.List;

public class CubeDto extends CubeProperty {

    private String type;

    /**
     * Hides the parent's required field; the overrides below read and write only this one.
     * Inherited setters such as setName return CubeProperty, so call the CubeDto setters first in
     * a chain.
     */
    private Boolean required;

    private List<CubeProperty> properties;

    public String getType() {
        return type;
    }

    public CubeDto setType(String type) {
        this.type = type;
        return this;
    }

    @Override
    public Boolean getRequired() {
        return required;
    }

    @Override
    public CubeDto setRequired(Boolean required) {
        this.required = required;
        return this;
    }

    public List<CubeProperty> getProperties() {
        return properties;
    }

    public CubeDto setProperties(List<CubeProperty> properties) {
        this.properties = properties;
        return this;
    }
}
