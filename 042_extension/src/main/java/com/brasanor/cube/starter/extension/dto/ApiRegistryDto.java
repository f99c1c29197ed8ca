/*
 * Carries a center name, a version and a list of API groups. Its setters return this, so all
 * fields can be filled in one chained expression.
 */
package com.brasanor.cube.starter.extension.dto;

import java.util.List;

public class ApiRegistryDto {

    private String centerName;

    private String version;

    private List<CubeApiGroup> apiList;

    public String getCenterName() {
        return centerName;
    }

    public ApiRegistryDto setCenterName(String centerName) {
        this.centerName = centerName;
        return this;
    }

    public String getVersion() {
        return version;
    }

    public ApiRegistryDto setVersion(String version) {
        this.version = version;
        return this;
    }

    public List<CubeApiGroup> getApiList() {
        return apiList;
    }

    /**
     * The list reference is stored as given and is not copied.
     */
    public ApiRegistryDto setApiList(List<CubeApiGroup> apiList) {
        this.apiList = apiList;
        return this;
    }
}
