/*
 * Entity bean mapped to tt_pcp_openapi_log, holding one call record of an open API: the node and
 * node record ids it belongs to, business numbers, API code, status, access and response times and
 * business parameters. Fields are bound to columns by @Column and are read and written through
 * plain accessors that copy no values.
 */
package com.brasanor.cube.center.track.dao.eo;

import com.brasanor.cube.framework.eo.CubeBaseEo;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Table;

@Table(name = "tt_pcp_openapi_log")
public class PcpOpenapiLogEo extends CubeBaseEo {

    /**
     * 节点id
     */
    @Column(name = "node_id")
    private Long nodeId;

    /**
     * 节点记录id
     */
    @Column(name = "node_record_id")
    private Long nodeRecordId;

    /**
     * 单据业务号
     */
    @Column(name = "api_biz_no")
    private String apiBizNo;

    /**
     * 第三方正向单号
     */
    @Column(name = "api_third_biz_no")
    private String apiThirdBizNo;

    /**
     * API 编码
     */
    @Column(name = "api_code")
    private String apiCode;

    /**
     * 状态
     */
    @Column(name = "api_status")
    private Integer apiStatus;

    /**
     * 访问时间
     */
    @Column(name = "api_access_time")
    private Date apiAccessTime;

    /**
     * 响应时间
     */
    @Column(name = "api_response_time")
    private Date apiResponseTime;

    /**
     * 业务参数
     */
    @Column(name = "biz_params")
    private String bizParams;

    /**
     * Long rather than long, so an unset node id stays null instead of becoming 0.
     */
    public void setNodeId(Long nodeId) {
        this.nodeId = nodeId;
    }

    public Long getNodeId() {
        return nodeId;
    }

    public void setNodeRecordId(Long nodeRecordId) {
        this.nodeRecordId = nodeRecordId;
    }

    public Long getNodeRecordId() {
        return nodeRecordId;
    }

    public void setApiBizNo(String apiBizNo) {
        this.apiBizNo = apiBizNo;
    }

    public String getApiBizNo() {
        return apiBizNo;
    }

    /**
     * Uses the column name api_code, the same name PcpOpenapiEo maps its apiCode to.
     */
    public void setApiCode(String apiCode) {
        this.apiCode = apiCode;
    }

    public String getApiCode() {
        return apiCode;
    }

    /**
     * Boxed Integer, so a missing status is null and distinct from 0; the meaning of each value is
     * not defined here.
     */
    public void setApiStatus(Integer apiStatus) {
        this.apiStatus = apiStatus;
    }

    public Integer getApiStatus() {
        return apiStatus;
    }

    /**
     * Keeps the caller's Date instance, so changing that Date afterwards also changes this entity.
     */
    public void setApiAccessTime(Date apiAccessTime) {
        this.apiAccessTime = apiAccessTime;
    }

    public Date getApiAccessTime() {
        return apiAccessTime;
    }

    public void setApiResponseTime(Date apiResponseTime) {
        this.apiResponseTime = apiResponseTime;
    }

    public Date getApiResponseTime() {
        return apiResponseTime;
    }

    public void setBizParams(String bizParams) {
        this.bizParams = bizParams;
    }

    public String getBizParams() {
        return bizParams;
    }

    public String getApiThirdBizNo() {
        return apiThirdBizNo;
    }

    public void setApiThirdBizNo(String apiThirdBizNo) {
        this.apiThirdBizNo = apiThirdBizNo;
    }
}
