/*
 * Serializable description of one center: its code, name and description, its API groups, its
 * business settings, and a map from CubeExtensionIntf keys to lists of CubeExtensionClass. Setters
 * return this and store each reference without copying it.
 */
package com.brasanor.cube.starter.extension.dto;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class CubeCenter implements Serializable {

    private String cubeCode;

    private String cubeName;

    private String cubeDesc;

    private List<CubeApiGroup> apiGroups;

    /**
     * Uses the raw IBizConfigIntf type, so settings with different value types, such as
     * BizBooleanConfig and BizDateConfig, can sit in one list.
     */
    private List<IBizConfigIntf> bizConfigs;

    /**
     * Lookups in this map depend on the equals and hashCode of CubeExtensionIntf.
     */
    private Map<CubeExtensionIntf, List<CubeExtensionClass>> extensions;

    public String getCubeCode() {
        return cubeCode;
    }

    public CubeCenter setCubeCode(String cubeCode) {
        this.cubeCode = cubeCode;
        return this;
    }

    public String getCubeName() {
        return cubeName;
    }

    public CubeCenter setCubeName(String cubeName) {
        this.cubeName = cubeName;
        return this;
    }

    public String getCubeDesc() {
        return cubeDesc;
    }

    public CubeCenter setCubeDesc(String cubeDesc) {
        this.cubeDesc = cubeDesc;
        return this;
    }

    public List<CubeApiGroup> getApiGroups() {
        return apiGroups;
    }

    public CubeCenter setApiGroups(List<CubeApiGroup> apiGroups) {
        this.apiGroups = apiGroups;
        return this;
    }

    public List<IBizConfigIntf> getBizConfigs() {
        return bizConfigs;
    }

    public CubeCenter setBizConfigs(List<IBizConfigIntf> bizConfigs) {
        this.bizConfigs = bizConfigs;
        return this;
    }

    public Map<CubeExtensionIntf, List<CubeExtensionClass>> getExtensions() {
        return extensions;
    }

    public CubeCenter setExtensions(Map<CubeExtensionIntf, List<CubeExtensionClass>> extensions) {
        this.extensions = extensions;
        return this;
    }
}
