/*
 * Carries the identity of the request a configuration read is made for: tenant, app, instance, app
 * address and the API methods being called. build captures tenant and instance from the current
 * ServiceContext. The fluent setters, each returning the same instance, fill in the rest, and the
 * object is Serializable so it can travel with the call.
 */
package com.brasanor.cube.starter.extension;

import com.brasanor.app.ServiceContext;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Description : 参数 context
 */
public class BizIdContext implements Serializable {

	/** 原始租户id */
	private Long reqTenantId;
	/** 原始请求appId */
	private String reqAppId;
	/** 原始实例id */
	private Long reqInstanceId;
	/** 原始应用ip */
	private String reqAppIp;
	/** 当前请求api方法 */
	private ArrayList<ReqApiMethod> apiMethods;

	/**
	 * Only tenant id and instance id are copied from ServiceContext.getContext(); reqAppId,
	 * reqAppIp and apiMethods stay null until set.
	 */
	public static BizIdContext build(){
		BizIdContext context = new BizIdContext();
		context.setReqTenantId(ServiceContext.getContext().getRequestTenantId());
		context.setReqInstanceId(ServiceContext.getContext().getRequestInstanceId());
		return context;
	}

	public Long getReqTenantId() {
		return reqTenantId;
	}

	/**
	 * Returns this so calls chain, as in build().setReqAppId(a).setReqAppIp(b).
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

	public ArrayList<ReqApiMethod> getApiMethods() {
		return apiMethods;
	}

	public BizIdContext setApiMethods(ArrayList<ReqApiMethod> apiMethods) {
		this.apiMethods = apiMethods;
		return this;
	}

	@Override
	public String toString() {
		return "BizIdContext{" +
				"reqTenantId=" + reqTenantId +
				", reqAppId='" + reqAppId + '\'' +
				", reqInstanceId=" + reqInstanceId +
				", reqAppIp='" + reqAppIp + '\'' +
				", apiMethods=" + apiMethods +
				'}';
	}
}
