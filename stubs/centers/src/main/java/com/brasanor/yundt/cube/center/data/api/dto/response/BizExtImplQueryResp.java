/*
 * Stand-in for the data center's runtime extension implementations (com.brasanor.yundt.cube.center.data.api.dto.response.BizExtImplQueryResp),
 * written from the extension starter's callers (042): the implementation class names set for the business identity, the business space,
 * the tenant and globally; readValues() answers the most specific level that holds any.
 */
package com.brasanor.yundt.cube.center.data.api.dto.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BizExtImplQueryResp implements Serializable {

    private String bizCodeId;

    private List<String> idValues;

    private List<String> spaceValues;

    private List<String> tenantValues;

    private List<String> globalValues;

    public List<String> readValues() {
        for (List<String> values : Arrays.asList(idValues, spaceValues, tenantValues, globalValues)) {
            if (values != null && !values.isEmpty()) {
                return new ArrayList<>(values);
            }
        }
        return new ArrayList<>();
    }

    public String getBizCodeId() {
        return bizCodeId;
    }

    public void setBizCodeId(String bizCodeId) {
        this.bizCodeId = bizCodeId;
    }

    public List<String> getIdValues() {
        return idValues;
    }

    public void setIdValues(List<String> idValues) {
        this.idValues = idValues;
    }

    public List<String> getSpaceValues() {
        return spaceValues;
    }

    public void setSpaceValues(List<String> spaceValues) {
        this.spaceValues = spaceValues;
    }

    public List<String> getTenantValues() {
        return tenantValues;
    }

    public void setTenantValues(List<String> tenantValues) {
        this.tenantValues = tenantValues;
    }

    public List<String> getGlobalValues() {
        return globalValues;
    }

    public void setGlobalValues(List<String> globalValues) {
        this.globalValues = globalValues;
    }
}
