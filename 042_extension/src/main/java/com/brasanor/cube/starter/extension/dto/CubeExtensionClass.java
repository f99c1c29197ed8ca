/*
 * Wraps a single class object so it can serve as a set entry or map key by value: equality and
 * hash come from the wrapped class alone, and two null classes are equal.
 */
package com.brasanor.cube.starter.extension.dto;

import java.io.Serializable;
import java.util.Objects;

/**
 * One extension implementation class; two entries for the same class are equal.
 */
public class CubeExtensionClass implements Serializable {

    private final Class<?> clazz;

    public CubeExtensionClass(Class<?> clazz) {
        this.clazz = clazz;
    }

    public Class<?> getClazz() {
        return clazz;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CubeExtensionClass && Objects.equals(clazz, ((CubeExtensionClass) o).clazz);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(clazz);
    }
}
