/*
 * Entity bean mapped to tt_transaction_node_record, one row recording a node's call: the node id
 * and code, status, the call's parameters, response, exception message and stack as text, start
 * and end times, and business parameters and result. Fields bind to columns through @Column and
 * are read and written through plain accessors.
 */
package com.brasanor.cube.center.track.dao.eo;

import com.brasanor.cube.framework.eo.CubeBaseEo;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Table;

@Table(name = "tt_transaction_node_record")
public class TransactionNodeRecordEo extends CubeBaseEo {

    /**
     * 环境类型
     */
    @Column(name = "env")
    private String env;

    /**
     * 节点id
     */
    @Column(name = "node_id")
    private Long nodeId;

    /**
     * 节点编码
     */
    @Column(name = "node_code")
    private String nodeCode;

    /**
     * 节点状态
     */
    @Column(name = "node_status")
    private Integer nodeStatus;

    /**
     * 节点接口方法参数
     */
    @Column(name = "node_api_method_params")
    private String nodeApiMethodParams;

    /**
     * 节点接口方法返回
     */
    @Column(name = "node_api_response")
    private String nodeApiResponse;

    /**
     * 节点接口异常信息
     */
    @Column(name = "node_api_exception_message")
    private String nodeApiExceptionMessage;

    /**
     * 节点接口异常栈
     */
    @Column(name = "node_api_exception_stack")
    private String nodeApiExceptionStack;

    /**
     * 接入时间
     */
    @Column(name = "access_time")
    private Date accessTime;

    /**
     * 接出时间
     */
    @Column(name = "end_time")
    private Date endTime;

    /**
     * 业务参数
     */
    @Column(name = "biz_params")
    private String bizParams;

    /**
     * 业务结果
     */
    @Column(name = "biz_result")
    private String bizResult;


    public void setEnv(String env) {
        this.env = env;
    }

    public String getEnv() {
        return env;
    }

    /**
     * Long wrapper, so an unset node id stays null rather than 0.
     */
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

    /**
     * Raw Integer status; its values are not interpreted or checked here.
     */
    public void setNodeStatus(Integer nodeStatus) {
        this.nodeStatus = nodeStatus;
    }

    public Integer getNodeStatus() {
        return nodeStatus;
    }

    /**
     * Parameters are held as one String, so any serialisation happens before this setter is
     * called.
     */
    public void setNodeApiMethodParams(String nodeApiMethodParams) {
        this.nodeApiMethodParams = nodeApiMethodParams;
    }

    public String getNodeApiMethodParams() {
        return nodeApiMethodParams;
    }

    /**
     * Response text is stored whole, with no trimming or length limit applied here.
     */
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

    /**
     * Holds the whole stack trace as text; the setter applies no truncation, so length limits are
     * left to the column.
     */
    public void setNodeApiExceptionStack(String nodeApiExceptionStack) {
        this.nodeApiExceptionStack = nodeApiExceptionStack;
    }

    public String getNodeApiExceptionStack() {
        return nodeApiExceptionStack;
    }

    /**
     * Stores the caller's Date reference itself, not a copy.
     */
    public void setAccessTime(Date accessTime) {
        this.accessTime = accessTime;
    }

    public Date getAccessTime() {
        return accessTime;
    }

    /**
     * There is no check that endTime is after accessTime; both are stored as given.
     */
    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    /**
     * Returns the held Date instance, so changes to it alter this record.
     */
    public Date getEndTime() {
        return endTime;
    }

    public void setBizParams(String bizParams) {
        this.bizParams = bizParams;
    }

    public String getBizParams() {
        return bizParams;
    }

    /**
     * Result text is stored verbatim; null is kept as null.
     */
    public void setBizResult(String bizResult) {
        this.bizResult = bizResult;
    }

    public String getBizResult() {
        return bizResult;
    }

}
