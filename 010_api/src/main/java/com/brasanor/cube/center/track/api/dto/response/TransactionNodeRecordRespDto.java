/*
 * Carries one call record of a transaction node: the environment it ran in, the node id and code,
 * and a numeric call status. It also holds the method parameters and response, any exception
 * message and stack trace, the receive and end times, and the business parameters and result. All
 * values are plain text, numbers or dates, set and read through unchecked setters and getters. Its
 * id is described the same way as nodeRecordId in PcpOpenapiLogRespDto, which lets a call log
 * entry point back to a record of this type.
 */
package com.brasanor.cube.center.track.api.dto.response;

import com.brasanor.dto.BaseRespDto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * <p>
 *  事务节点调用记录表Eo对象
 */
@ApiModel(value = "TransactionNodeRecordRespDto", description = "事务节点调用记录表Eo对象")
public class TransactionNodeRecordRespDto extends BaseRespDto {


    @ApiModelProperty(name = "id", value = "事务节点调用记录id")
    private Long id;

    @ApiModelProperty(name = "env", value = "运行环境")
    private String env;

    @ApiModelProperty(name = "nodeId", value = "事务节点id")
    private Long nodeId;

    /**
     * Stored as one String; nothing here splits it or checks the underscore-separated layout.
     */
    @ApiModelProperty(name = "nodeCode", value = "节点编码（格式：应用名_接口类_方法名_接口版本号）")
    private String nodeCode;

    /**
     * Uses the same 1 to 4 code set as apiStatus in PcpOpenapiLogRespDto; as a boxed Integer it
     * may be null, and other numbers are not rejected.
     */
    @ApiModelProperty(name = "nodeStatus", value = "节点调用状态（1：N_ACCEPT、2：N_ERROR、3：N_FAIL、4：N_SUCCESS）")
    private Integer nodeStatus;

    @ApiModelProperty(name = "nodeApiMethodParams", value = "节点排序")
    private String nodeApiMethodParams;

    @ApiModelProperty(name = "nodeApiResponse", value = "节点接口方法响应结果")
    private String nodeApiResponse;

    /**
     * The exception message and stack trace are held as plain Strings rather than as a Throwable.
     */
    @ApiModelProperty(name = "nodeApiExceptionMessage", value = "异常信息")
    private String nodeApiExceptionMessage;

    @ApiModelProperty(name = "nodeApiExceptionStack", value = "异常栈")
    private String nodeApiExceptionStack;

    /**
     * accessTime and endTime share the caller's Date objects: the setter stores the reference and
     * the getter returns it without copying.
     */
    @ApiModelProperty(name = "accessTime", value = "接收时间")
    private java.util.Date accessTime;

    @ApiModelProperty(name = "endTime", value = "结束时间")
    private java.util.Date endTime;

    /**
     * Business parameters and result are opaque strings; this class does not parse them.
     */
    @ApiModelProperty(name = "bizParams", value = "业务参数")
    private String bizParams;

    @ApiModelProperty(name = "bizResult", value = "业务返回信息")
    private String bizResult;

    public void setId(Long id) {
        this.id = id;
    }

    public Long getId() {
        return this.id;
    }

    public void setEnv(String env) {
        this.env = env;
    }

    public String getEnv() {
        return this.env;
    }

    public void setNodeId(Long nodeId) {
        this.nodeId = nodeId;
    }

    public Long getNodeId() {
        return this.nodeId;
    }

    public void setNodeCode(String nodeCode) {
        this.nodeCode = nodeCode;
    }

    public String getNodeCode() {
        return this.nodeCode;
    }

    public void setNodeStatus(Integer nodeStatus) {
        this.nodeStatus = nodeStatus;
    }

    public Integer getNodeStatus() {
        return this.nodeStatus;
    }

    public void setNodeApiMethodParams(String nodeApiMethodParams) {
        this.nodeApiMethodParams = nodeApiMethodParams;
    }

    public String getNodeApiMethodParams() {
        return this.nodeApiMethodParams;
    }

    public void setNodeApiResponse(String nodeApiResponse) {
        this.nodeApiResponse = nodeApiResponse;
    }

    public String getNodeApiResponse() {
        return this.nodeApiResponse;
    }

    public void setNodeApiExceptionMessage(String nodeApiExceptionMessage) {
        this.nodeApiExceptionMessage = nodeApiExceptionMessage;
    }

    public String getNodeApiExceptionMessage() {
        return this.nodeApiExceptionMessage;
    }

    public void setNodeApiExceptionStack(String nodeApiExceptionStack) {
        this.nodeApiExceptionStack = nodeApiExceptionStack;
    }

    public String getNodeApiExceptionStack() {
        return this.nodeApiExceptionStack;
    }

    public void setAccessTime(java.util.Date accessTime) {
        this.accessTime = accessTime;
    }

    public java.util.Date getAccessTime() {
        return this.accessTime;
    }

    public void setEndTime(java.util.Date endTime) {
        this.endTime = endTime;
    }

    public java.util.Date getEndTime() {
        return this.endTime;
    }

    public void setBizParams(String bizParams) {
        this.bizParams = bizParams;
    }

    public String getBizParams() {
        return this.bizParams;
    }

    public void setBizResult(String bizResult) {
        this.bizResult = bizResult;
    }

    public String getBizResult() {
        return this.bizResult;
    }

}
