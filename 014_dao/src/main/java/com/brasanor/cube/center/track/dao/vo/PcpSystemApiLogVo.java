/*
 * Carries one API log record together with the filter values for queryPcpSystemApiLogPage in
 * PcpOpenapiLogMapper, which takes this type as its argument and returns a list of it. Fields with
 * @Column name a result column. Fields without it (eqApiBizNo, eqApiCode, apiThirdBizNo,
 * apiAccessTimeStart, apiAccessTimeEnd, nodeApiResponse) are not bound to any column by
 * annotation. Unlike the entity classes it has no @Table, and it holds no logic: each setter
 * stores its value as given and each getter returns it unchanged, null included.
 */
package com.brasanor.cube.center.track.dao.vo;

import com.brasanor.cube.framework.eo.CubeBaseEo;

import java.util.Date;

import javax.persistence.Column;

public class PcpSystemApiLogVo extends CubeBaseEo {
	/**
	 * 节点ID
	 */
	@Column(name = "node_id")
	private Long nodeId;

	/**
	 * 节点记录id
	 */
	@Column(name = "node_record_id")
	private Long nodeRecordId;

	/**
	 * 业务编号
	 */
	@Column(name = "api_biz_no")
	private String apiBizNo;

	/**
	 * 业务编号(查询条件)
	 */
	private String eqApiBizNo;

	/**
	 * 接口编号(查询条件)
	 */
	private String eqApiCode;


	/**
	 * 第三方业务编号
	 */
	private String apiThirdBizNo;

	/**
	 * 接口编号
	 */
	@Column(name = "api_code")
	private String apiCode;

	/**
	 * 接口响应状态
	 */
	@Column(name = "api_status")
	private Integer apiStatus;

	/**
	 * 接口访问时间
	 */
	@Column(name = "api_access_time")
	private Date apiAccessTime;

	/**
	 * 接口响应时间
	 */
	@Column(name = "api_response_time")
	private Date apiResponseTime;

	/**
	 * 业务参数
	 */
	@Column(name = "biz_params")
	private String bizParams;

	/**
	 * 业务类型名称
	 */
	@Column(name = "api_biz_type_name")
	private String apiBizTypeName;

	/**
	 * 接口类型名称
	 */
	@Column(name = "api_type_name")
	private String apiTypeName;

	/**
	 * 接口系统编号
	 */
	@Column(name = "api_system_code")
	private String apiSystemCode;

	/**
	 * 接口系统名称
	 */
	@Column(name = "api_system_name")
	private String apiSystemName;

	/**
	 * 业务编号类型名称
	 */
	@Column(name = "api_no_type_name")
	private String apiNoTypeName;

	/**
	 * 业务编号类型
	 */
	@Column(name = "api_no_type")
	private String apiNoType;

	/**
	 * 业务操作类型
	 */
	@Column(name = "api_opt_type")
	private String apiOptType;

	/**
	 * 接口访问时间开始(范围查询)
	 */
	private String apiAccessTimeStart;

	/**
	 * 接口访问时间结束(范围查询)
	 */
	private String apiAccessTimeEnd;


	/**
	 * system api的响应内容
	 */
	private String nodeApiResponse;

	public String getNodeApiResponse() {
		return nodeApiResponse;
	}

	public void setNodeApiResponse(String nodeApiResponse) {
		this.nodeApiResponse = nodeApiResponse;
	}

	public Long getNodeId() {
		return nodeId;
	}

	public void setNodeId(Long nodeId) {
		this.nodeId = nodeId;
	}

	public Long getNodeRecordId() {
		return nodeRecordId;
	}

	public void setNodeRecordId(Long nodeRecordId) {
		this.nodeRecordId = nodeRecordId;
	}

	public String getApiBizNo() {
		return apiBizNo;
	}

	public void setApiBizNo(String apiBizNo) {
		this.apiBizNo = apiBizNo;
	}

	public String getApiCode() {
		return apiCode;
	}

	public void setApiCode(String apiCode) {
		this.apiCode = apiCode;
	}

	/**
	 * Boxed Integer, so a row with no status gives null. Unboxing the result without a null check
	 * throws NullPointerException.
	 */
	public Integer getApiStatus() {
		return apiStatus;
	}

	public void setApiStatus(Integer apiStatus) {
		this.apiStatus = apiStatus;
	}

	/**
	 * Returns the stored Date itself, not a copy, so a caller that changes it also changes this
	 * object. The same holds for apiResponseTime.
	 */
	public Date getApiAccessTime() {
		return apiAccessTime;
	}

	public void setApiAccessTime(Date apiAccessTime) {
		this.apiAccessTime = apiAccessTime;
	}

	public Date getApiResponseTime() {
		return apiResponseTime;
	}

	public void setApiResponseTime(Date apiResponseTime) {
		this.apiResponseTime = apiResponseTime;
	}

	public String getBizParams() {
		return bizParams;
	}

	public void setBizParams(String bizParams) {
		this.bizParams = bizParams;
	}

	public String getApiBizTypeName() {
		return apiBizTypeName;
	}

	public void setApiBizTypeName(String apiBizTypeName) {
		this.apiBizTypeName = apiBizTypeName;
	}

	public String getApiTypeName() {
		return apiTypeName;
	}

	public void setApiTypeName(String apiTypeName) {
		this.apiTypeName = apiTypeName;
	}

	public String getApiSystemCode() {
		return apiSystemCode;
	}

	public void setApiSystemCode(String apiSystemCode) {
		this.apiSystemCode = apiSystemCode;
	}

	public String getApiSystemName() {
		return apiSystemName;
	}

	public void setApiSystemName(String apiSystemName) {
		this.apiSystemName = apiSystemName;
	}

	public String getApiNoTypeName() {
		return apiNoTypeName;
	}

	public void setApiNoTypeName(String apiNoTypeName) {
		this.apiNoTypeName = apiNoTypeName;
	}

	public String getApiNoType() {
		return apiNoType;
	}

	public void setApiNoType(String apiNoType) {
		this.apiNoType = apiNoType;
	}

	public String getApiOptType() {
		return apiOptType;
	}

	public void setApiOptType(String apiOptType) {
		this.apiOptType = apiOptType;
	}

	/**
	 * Kept as a String, unlike the Date-typed apiAccessTime. No parsing, no format check and no
	 * start-before-end check happens here.
	 */
	public String getApiAccessTimeStart() {
		return apiAccessTimeStart;
	}

	public void setApiAccessTimeStart(String apiAccessTimeStart) {
		this.apiAccessTimeStart = apiAccessTimeStart;
	}

	/**
	 * Independent of apiAccessTimeStart, so either bound can be set alone or left null.
	 */
	public String getApiAccessTimeEnd() {
		return apiAccessTimeEnd;
	}

	public void setApiAccessTimeEnd(String apiAccessTimeEnd) {
		this.apiAccessTimeEnd = apiAccessTimeEnd;
	}

	public String getApiThirdBizNo() {
		return apiThirdBizNo;
	}

	public void setApiThirdBizNo(String apiThirdBizNo) {
		this.apiThirdBizNo = apiThirdBizNo;
	}

	/**
	 * Separate from apiCode, in the same way the business-number pair is separate. One never
	 * copies into the other.
	 */
	public String getEqApiCode() {
		return eqApiCode;
	}

	public void setEqApiCode(String eqApiCode) {
		this.eqApiCode = eqApiCode;
	}

	/**
	 * eqApiBizNo and apiBizNo are separate fields. Setting the filter value never fills the result
	 * field, and setting the result field never fills the filter.
	 */
	public String getEqApiBizNo() {
		return eqApiBizNo;
	}

	public void setEqApiBizNo(String eqApiBizNo) {
		this.eqApiBizNo = eqApiBizNo;
	}

}
