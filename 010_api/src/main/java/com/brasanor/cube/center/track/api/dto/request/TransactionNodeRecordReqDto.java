/*
 * Carries one call record of a transaction node: the node it ran, its status, the method
 * parameters and response as text, any exception message and stack, its receipt and end times, and
 * the business parameters and result. It extends RequestDto and adds only plain fields with
 * hand-written getters and setters, which store and return each value unchanged, so every field
 * stays null until it is set.
 */
package com.brasanor.cube.center.track.api.dto.request;

import com.brasanor.dto.RequestDto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

@ApiModel(value = "TransactionNodeRecordReqDto", description = "事务节点调用记录表Eo对象")
public class TransactionNodeRecordReqDto extends RequestDto {

    @ApiModelProperty(name = "id", value = "事务节点调用记录id")
    private Long id;
    @ApiModelProperty(name = "env", value = "运行环境")
    private String env;
    @ApiModelProperty(name = "nodeId", value = "事务节点id")
    private Long nodeId;
    /**
     * The value is expected to be the application name, interface class, method name and interface
     * version joined by underscores, but nothing here checks that format.
     */
    @ApiModelProperty(name = "nodeCode", value = "节点编码（格式：应用名_接口类_方法名_接口版本号）")
    private String nodeCode;
    /**
     * A boxed Integer, so null means no status is set. Per the description, 1 to 4 mean N_ACCEPT,
     * N_ERROR, N_FAIL and N_SUCCESS, and other numbers are not rejected.
     */
    @ApiModelProperty(name = "nodeStatus", value = "节点调用状态（1：N_ACCEPT、2：N_ERROR、3：N_FAIL、4：N_SUCCESS）")
    private Integer nodeStatus;
    @ApiModelProperty(name = "nodeApiMethodParams", value = "节点排序")
    private String nodeApiMethodParams;
    @ApiModelProperty(name = "nodeApiResponse", value = "节点接口方法响应结果")
    private String nodeApiResponse;
    /**
     * The short message and the full stack are kept as separate strings, so a reader can show the
     * message without parsing the stack.
     */
    @ApiModelProperty(name = "nodeApiExceptionMessage", value = "异常信息")
    private String nodeApiExceptionMessage;
    @ApiModelProperty(name = "nodeApiExceptionStack", value = "异常栈")
    private String nodeApiExceptionStack;
    /**
     * The setters keep the given Date object itself, not a copy, so later changes to that object
     * show up through the getters. The time a call took is endTime minus accessTime; for example,
     * 1000 ms and 1250 ms give 250 ms.
     */
    @ApiModelProperty(name = "accessTime", value = "接收时间")
    private Date accessTime;
    @ApiModelProperty(name = "endTime", value = "结束时间")
    private Date endTime;
    @ApiModelProperty(name = "bizParams", value = "业务参数")
    private String bizParams;
    @ApiModelProperty(name = "bizResult", value = "业务返回信息")
    private String bizResult;


    /**
     * None of the accessors below validate or convert their values, so any checks on status codes,
     * times or node ids must happen where the record is built or read.
     */
    public void setId(Long id) {
        this.id = id;
    }
    public Long getId() {
        return id;
    }
    public void setEnv(String env) {
        this.env = env;
    }
    public String getEnv() {
        return env;
    }
    public void setNodeId(Long nodeId) {
        this.nodeId = nodeId;
    }
    public Long getNodeId() {
        return nodeId;
    }
    public void setNodeCode(String nodeCode) {
        this.nodeCode = nodeCode;
    }
    public String getNodeCode() {
        return nodeCode;
    }
    public void setNodeStatus(Integer nodeStatus) {
        this.nodeStatus = nodeStatus;
    }
    public Integer getNodeStatus() {
        return nodeStatus;
    }
    public void setNodeApiMethodParams(String nodeApiMethodParams) {
        this.nodeApiMethodParams = nodeApiMethodParams;
    }
    public String getNodeApiMethodParams() {
        return nodeApiMethodParams;
    }
    public void setNodeApiResponse(String nodeApiResponse) {
        this.nodeApiResponse = nodeApiResponse;
    }
    public String getNodeApiResponse() {
        return nodeApiResponse;
    }
    public void setNodeApiExceptionMessage(String nodeApiExceptionMessage) {
        this.nodeApiExceptionMessage = nodeApiExceptionMessage;
    }
    public String getNodeApiExceptionMessage() {
        return nodeApiExceptionMessage;
    }
    public void setNodeApiExceptionStack(String nodeApiExceptionStack) {
        this.nodeApiExceptionStack = nodeApiExceptionStack;
    }
    public String getNodeApiExceptionStack() {
        return nodeApiExceptionStack;
    }
    public void setAccessTime(Date accessTime) {
        this.accessTime = accessTime;
    }
    public Date getAccessTime() {
        return accessTime;
    }
    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }
    public Date getEndTime() {
        return endTime;
    }
    public void setBizParams(String bizParams) {
        this.bizParams = bizParams;
    }
    public String getBizParams() {
        return bizParams;
    }
    public void setBizResult(String bizResult) {
        this.bizResult = bizResult;
    }
    public String getBizResult() {
        return bizResult;
    }
}
