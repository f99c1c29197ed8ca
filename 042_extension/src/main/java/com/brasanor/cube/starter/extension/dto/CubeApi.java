/*
 * Serializable description of one endpoint: its path, HTTP method, description, request parameters
 * and response shape. Setters return this for chaining, and none of them validates or copies its
 * argument.
 */
package com.brasanor.cube.starter.extension.dto;

import java.io.Serializable;
import java.util.List;

import org.springframework.http.HttpMethod;

public class CubeApi implements Serializable {

    private String canonicalName;

    private String path;

    private HttpMethod requestMethod;

    private String description;

    private List<Class> refNormalExtensionPoints;

    private List<Class> refParallelExtensionPoints;

    private List<Class> refChainExtensionPoints;

    /**
     * Each request parameter is a CubeDto, so it can carry nested properties of its own.
     */
    private List<CubeDto> requestParams;

    /**
     * The whole response is described by this one CubeDto.
     */
    private CubeDto responseParam;

    public String getCanonicalName() {
        return canonicalName;
    }

    public CubeApi setCanonicalName(String canonicalName) {
        this.canonicalName = canonicalName;
        return this;
    }

    public String getPath() {
        return path;
    }

    public CubeApi setPath(String path) {
        this.path = path;
        return this;
    }

    public HttpMethod getRequestMethod() {
        return requestMethod;
    }

    public CubeApi setRequestMethod(HttpMethod requestMethod) {
        this.requestMethod = requestMethod;
        return this;
    }

    public String getDescription() {
        return description;
    }

    public CubeApi setDescription(String description) {
        this.description = description;
        return this;
    }

    public List<CubeDto> getRequestParams() {
        return requestParams;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show through here.
     */
    public CubeApi setRequestParams(List<CubeDto> requestParams) {
        this.requestParams = requestParams;
        return this;
    }

    public CubeDto getResponseParam() {
        return responseParam;
    }

    /**
     * Null is accepted and stored as it is.
     */
    public CubeApi setResponseParam(CubeDto responseParam) {
        this.responseParam = responseParam;
        return this;
    }
}
