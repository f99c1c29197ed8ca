/*
 * Holds the identity of one request (tenant, app, instance, caller IP, API call chain, business
 * space and group) as a serializable value object. The static build() fills the tenant, instance
 * and space fields from the current ServiceContext. The remaining fields stay null until their
 * setters are called, and every setter returns this so calls can be chained.
 */
package com.brasanor.cube.starter.extension;

import com.brasanor.app.ServiceContext;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 业务身份上下文
 */
public class BizIdContext implements Serializable {

    /**
     * 请求租户
     */
    private Long reqTenantId;

    /**
     * 请求应用
     */
    private String reqAppId;

    /**
     * 请求实例
     */
    private Long	reqInstanceId;

    /**
     * 请求应用ip
     */
    private String	reqAppIp;

    /**
     * API调用链
     */
    private ArrayList<ReqApiMethod> apiMethods;

    /**
     * 业务单元
     */
    private Long reqBizSpaceId;
    /**
     * 业务空间分组
     */
    private Long reqBizGroupId;

    /**
     * Calls ServiceContext.getContext() separately for each field; reqAppId, reqAppIp and
     * apiMethods are left null and must be set by the caller if needed.
     */
    public static BizIdContext build() {
        BizIdContext context = new BizIdContext();
        context.setReqTenantId(ServiceContext.getContext().getRequestTenantId());
        context.setReqInstanceId(ServiceContext.getContext().getRequestInstanceId());
        context.setReqBizSpaceId(ServiceContext.getContext().getRequestBizSpaceId());
        context.setReqBizGroupId(ServiceContext.getContext().getRequestBizSpaceId());
        return context;
    }

    public Long getReqTenantId() {
        return reqTenantId;
    }

    /**
     * Returns this, so calls chain, e.g. build().setReqAppId(a).setReqAppIp(b).
     */
    public BizIdContext setReqTenantId(Long reqTenantId) {
        this.reqTenantId = reqTenantId;
        return this;
    }

    public String getReqAppId() {
        return reqAppId;
    }

    public BizIdContext setReqAppId(String reqAppId) {
        this.reqAppId = reqAppId;
        return this;
    }

    public Long getReqInstanceId() {
        return reqInstanceId;
    }

    public BizIdContext setReqInstanceId(Long reqInstanceId) {
        this.reqInstanceId = reqInstanceId;
        return this;
    }

    public String getReqAppIp() {
        return reqAppIp;
    }

    public BizIdContext setReqAppIp(String reqAppIp) {
        this.reqAppIp = reqAppIp;
        return this;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's changes alter this context's call
     * chain; it is null until set.
     */
    public ArrayList<ReqApiMethod> getApiMethods() {
        return apiMethods;
    }

    /**
     * Keeps the given reference, so later changes the caller makes to that list show up here.
     */
    public BizIdContext setApiMethods(ArrayList<ReqApiMethod> apiMethods) {
        this.apiMethods = apiMethods;
        return this;
    }

    public Long getReqBizSpaceId() {
        return reqBizSpaceId;
    }

    public BizIdContext setReqBizSpaceId(Long reqBizSpaceId) {
        this.reqBizSpaceId = reqBizSpaceId;
        return this;
    }

    public Long getReqBizGroupId() {
        return reqBizGroupId;
    }

    public BizIdContext setReqBizGroupId(Long reqBizGroupId) {
        this.reqBizGroupId = reqBizGroupId;
        return this;
    }

    @Override
    public String toString() {
        // Null fields print as null; apiMethods prints through ArrayList.toString and each
        // element's own toString.
        return "BizIdContext{" +
                "reqTenantId=" + reqTenantId +
                ", reqAppId='" + reqAppId + '\'' +
                ", reqInstanceId=" + reqInstanceId +
                ", reqAppIp='" + reqAppIp + '\'' +
                ", apiMethods=" + apiMethods +
                ", reqBizSpaceId=" + reqBizSpaceId +
                ", reqBizGroupId=" + reqBizGroupId +
                '}';
    }
}
