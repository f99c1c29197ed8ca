/*
 * Holds one API auth rule as bound from configuration, with plain getters and setters and no logic
 * of its own. The four string fields take the configured text as given. The two Set fields are
 * separate storage that nothing in this class derives from roleIds or applicationIds, so they stay
 * null until other code sets them.
 */
package com.brasanor.cube.starter.api.auth.properties;

import java.util.Set;

/**
 * 一条API鉴权规则（brasanor.cube.api-auth.config[]）：path 可含 /* 与 /**，
 * authType 见 AuthTypeEnum，roleIds、applicationIds 为逗号分隔的id；
 * roleIdSet、applicationIdSet 为拦截器解析、合并后的id集合。
 */
public class ApiAuthConfigVo {

    private String path;

    private String method;

    private String authType;

    private String roleIds;

    private String applicationIds;

    /**
     * Setting roleIds does not touch this set, nor the reverse; with the test's roleIds "7,9",
     * this set holds {7, 9} only once the interceptor has filled it.
     */
    private Set<Long> roleIdSet;

    private Set<Long> applicationIdSet;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getAuthType() {
        return authType;
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }

    public String getRoleIds() {
        return roleIds;
    }

    public void setRoleIds(String roleIds) {
        this.roleIds = roleIds;
    }

    public String getApplicationIds() {
        return applicationIds;
    }

    public void setApplicationIds(String applicationIds) {
        this.applicationIds = applicationIds;
    }

    public Set<Long> getRoleIdSet() {
        return roleIdSet;
    }

    public void setRoleIdSet(Set<Long> roleIdSet) {
        this.roleIdSet = roleIdSet;
    }

    public Set<Long> getApplicationIdSet() {
        return applicationIdSet;
    }

    public void setApplicationIdSet(Set<Long> applicationIdSet) {
        this.applicationIdSet = applicationIdSet;
    }
}
