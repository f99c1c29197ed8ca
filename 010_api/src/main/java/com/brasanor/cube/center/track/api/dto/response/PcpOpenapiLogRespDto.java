/*
 * Carries one PCP interface call log entry back to callers. It holds the log id, the transaction
 * node and node call record the entry belongs to, the internal and external business numbers, the
 * interface code, a numeric call status, the send/receive and response times, and the business
 * parameters as text. Fields are reached only through plain setters and getters with no checks.
 * PcpSystemApiLogRespDto builds on this class by extending it.
 */
package com.brasanor.cube.center.track.api.dto.response;

import com.brasanor.dto.BaseRespDto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * <p>
 *  pcp接口对接调用日志表Eo对象
 */
@ApiModel(value = "PcpOpenapiLogRespDto", description = "pcp接口对接调用日志表Eo对象")
public class PcpOpenapiLogRespDto extends BaseRespDto {


    @ApiModelProperty(name = "id", value = "接口调用日志id")
    private Long id;

    @ApiModelProperty(name = "nodeId", value = "事务节点记录id")
    private Long nodeId;

    @ApiModelProperty(name = "nodeRecordId", value = "事务节点调用记录id")
    private Long nodeRecordId;

    @ApiModelProperty(name = "apiBizNo", value = "接口业务编号")
    private String apiBizNo;

    @ApiModelProperty(name = "apiCode", value = "接口编码")
    private String apiCode;

    /**
     * Boxed Integer, so it may be null; the setter stores any number, and the codes 1 to 4 listed
     * in the annotation are not enforced here.
     */
    @ApiModelProperty(name = "apiStatus", value = "节点调用状态（1：N_ACCEPT、2：N_ERROR、3：N_FAIL、4：N_SUCCESS）")
    private Integer apiStatus;

    /**
     * Both Date fields keep the caller's object: the setter stores the reference and the getter
     * returns it, so mutating a returned Date also changes this DTO's time.
     */
    @ApiModelProperty(name = "apiAccessTime", value = "接口接收/发送时间")
    private java.util.Date apiAccessTime;

    /**
     * Holds the other system's business number, while apiBizNo holds this side's; its accessors
     * sit at the end of the class, after bizParams.
     */
    @ApiModelProperty(name = "apiThirdBizNo", value = "外部接口业务编号")
    private String apiThirdBizNo;

    @ApiModelProperty(name = "apiResponseTime", value = "接口返回/响应时间")
    private java.util.Date apiResponseTime;

    @ApiModelProperty(name = "bizParams", value = "业务参数")
    private String bizParams;

    public void setId(Long id) {
        this.id = id;
    }

    public Long getId() {
        return this.id;
    }

    public void setNodeId(Long nodeId) {
        this.nodeId = nodeId;
    }

    public Long getNodeId() {
        return this.nodeId;
    }

    public void setNodeRecordId(Long nodeRecordId) {
        this.nodeRecordId = nodeRecordId;
    }

    public Long getNodeRecordId() {
        return this.nodeRecordId;
    }

    public void setApiBizNo(String apiBizNo) {
        this.apiBizNo = apiBizNo;
    }

    public String getApiBizNo() {
        return this.apiBizNo;
    }

    public void setApiCode(String apiCode) {
        this.apiCode = apiCode;
    }

    public String getApiCode() {
        return this.apiCode;
    }

    public void setApiStatus(Integer apiStatus) {
        this.apiStatus = apiStatus;
    }

    public Integer getApiStatus() {
        return this.apiStatus;
    }

    public void setApiAccessTime(java.util.Date apiAccessTime) {
        this.apiAccessTime = apiAccessTime;
    }

    public java.util.Date getApiAccessTime() {
        return this.apiAccessTime;
    }

    public void setApiResponseTime(java.util.Date apiResponseTime) {
        this.apiResponseTime = apiResponseTime;
    }

    public java.util.Date getApiResponseTime() {
        return this.apiResponseTime;
    }

    public void setBizParams(String bizParams) {
        this.bizParams = bizParams;
    }

    public String getBizParams() {
        return this.bizParams;
    }

    public String getApiThirdBizNo() {
        return apiThirdBizNo;
    }

    public void setApiThirdBizNo(String apiThirdBizNo) {
        this.apiThirdBizNo = apiThirdBizNo;
    }
}
