/*
 * Holds one retry operation. It records what kind of retry it is, who asked for it, and when it
 * was applied for, started and finished. It also holds its status and the node, node call record
 * and transaction that it concerns. It extends RequestDto with plain fields and hand-written
 * getters and setters, which store and return each value unchanged, so unset fields stay null.
 */
package com.brasanor.cube.center.track.api.dto.request;

import com.brasanor.dto.RequestDto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

@ApiModel(value="TransactionRetryLogReqDto", description="操作重试记录表Eo对象")
public class TransactionRetryLogReqDto extends RequestDto {
	
    @ApiModelProperty(name = "id", value = "操作重试id")
    private Long id;
    @ApiModelProperty(name = "env", value = "运行环境")
    private String env;
    /**
     * A boxed Integer that is null when unset. Per the description, 1, 2 and 3 mean R_NODE,
     * R_TRANSACTION and R_ALL, and other values are not rejected here.
     */
    @ApiModelProperty(name = "retryType", value = "重试操作类型（1：R_NODE、2：R_TRANSACTION、3：R_ALL）")
    private Integer retryType;
    @ApiModelProperty(name = "retryPerson", value = "重试操作人")
    private String retryPerson;
    /**
     * The three times match the apply, executing and finish steps named in retryStatus. The class
     * does not check that they are in order, or that the time for the current status is set.
     */
    @ApiModelProperty(name = "retryApplyTime", value = "重试操作申请时间")
    private Date retryApplyTime;
    @ApiModelProperty(name = "retryExecuteTime", value = "重试操作执行时间")
    private Date retryExecuteTime;
    @ApiModelProperty(name = "retryFinnishTime", value = "重试操作完成时间")
    private Date retryFinnishTime;
    /**
     * Per the description, 1 is RT_APPLY, 2 is RT_EXECUTING and 3 is RT_FINNISH. These codes are
     * separate from the retryType codes, even though both start at 1.
     */
    @ApiModelProperty(name = "retryStatus", value = "重试操作状态（1：RT_APPLY、2：RT_EXECUTING、3：RT_FINNISH）")
    private Integer retryStatus;
    @ApiModelProperty(name = "nodeApiApplication", value = "节点接口应用名")
    private String nodeApiApplication;
    /**
     * nodeId, nodeRecordId and transactionId are the Long ids of the node, the node call record
     * and the owning transaction. Any of them may be null, since nothing here requires them.
     */
    @ApiModelProperty(name = "nodeId", value = "事务节点id")
    private Long nodeId;
    @ApiModelProperty(name = "nodeRecordId", value = "事务调用记录id")
    private Long nodeRecordId;
    @ApiModelProperty(name = "transactionId", value = "归属事务id")
    private Long transactionId;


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
    public void setRetryType(Integer retryType) {
        this.retryType = retryType;
    }
    public Integer getRetryType() {
        return retryType;
    }
    public void setRetryPerson(String retryPerson) {
        this.retryPerson = retryPerson;
    }
    public String getRetryPerson() {
        return retryPerson;
    }
    public void setRetryApplyTime(Date retryApplyTime) {
        this.retryApplyTime = retryApplyTime;
    }
    public Date getRetryApplyTime() {
        return retryApplyTime;
    }
    public void setRetryExecuteTime(Date retryExecuteTime) {
        this.retryExecuteTime = retryExecuteTime;
    }
    public Date getRetryExecuteTime() {
        return retryExecuteTime;
    }
    public void setRetryFinnishTime(Date retryFinnishTime) {
        this.retryFinnishTime = retryFinnishTime;
    }
    public Date getRetryFinnishTime() {
        return retryFinnishTime;
    }
    public void setRetryStatus(Integer retryStatus) {
        this.retryStatus = retryStatus;
    }
    public Integer getRetryStatus() {
        return retryStatus;
    }
    public void setNodeApiApplication(String nodeApiApplication) {
        this.nodeApiApplication = nodeApiApplication;
    }
    public String getNodeApiApplication() {
        return nodeApiApplication;
    }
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
    public void setTransactionId(Long transactionId) {
        this.transactionId = transactionId;
    }
    public Long getTransactionId() {
        return transactionId;
    }
}
