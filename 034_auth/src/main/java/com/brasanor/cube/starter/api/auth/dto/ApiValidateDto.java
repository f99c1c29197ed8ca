/*
 * Carries one API authorization request: the user id, the module (application name), the request
 * path and the request method, as plain fields with getters and setters, with no defaults, checks
 * or parsing, so any field may be null.
 */
package com.brasanor.cube.starter.api.auth.dto;

/**
 * API鉴权请求：用户、模块（应用名）、请求路径与方法
 */
public class ApiValidateDto {

    private Long userId;

    private String module;

    private String path;

    private String method;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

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
}
