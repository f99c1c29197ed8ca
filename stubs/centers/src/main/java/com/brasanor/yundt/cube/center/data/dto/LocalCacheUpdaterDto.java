/*
 * Stand-in for the data center's setting change notice (com.brasanor.yundt.cube.center.data.dto.LocalCacheUpdaterDto),
 * written from the extension starter's callers (042): the setting code, the business identity, space (instance)
 * and tenant it was changed for, and its level (SettingLevelEnum values; null for every level).
 */
package com.brasanor.yundt.cube.center.data.dto;

import java.io.Serializable;

public class LocalCacheUpdaterDto implements Serializable {

    private String settingCode;

    private String bizId;

    private Long instanceId;

    private Long tenantId;

    private Integer level;

    public String getSettingCode() {
        return settingCode;
    }

    public void setSettingCode(String settingCode) {
        this.settingCode = settingCode;
    }

    public String getBizId() {
        return bizId;
    }

    public void setBizId(String bizId) {
        this.bizId = bizId;
    }

    public Long getInstanceId() {
        return instanceId;
    }

    public void setInstanceId(Long instanceId) {
        this.instanceId = instanceId;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }
}
