package com.brasanor.cube.starter.extension.dto;

import com.brasanor.cube.enhance.extension.ICubeExtension;

import java.io.Serializable;
import java.util.Objects;

/**
 * One extension point interface; two entries for the same interface are equal. As a map key it is
 * written as the interface's canonical name.
 */
public class CubeExtensionIntf implements Serializable {

    private final Class<? extends ICubeExtension> clazz;

    public CubeExtensionIntf(Class<? extends ICubeExtension> clazz) {
        this.clazz = clazz;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CubeExtensionIntf && Objects.equals(clazz, ((CubeExtensionIntf) o).clazz);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(clazz);
    }

    @Override
    public String toString() {
        // Gives null for a class without a canonical name and throws on a null clazz, while equals
        // and hashCode accept null.
        return clazz.getCanonicalName();
    }
}
