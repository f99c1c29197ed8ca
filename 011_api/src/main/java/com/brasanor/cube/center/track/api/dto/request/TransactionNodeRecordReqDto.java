/*
 * Request payload for one recorded call against a transaction node. It holds the node id and code,
 * the status of that call, the method arguments and response as strings, and the time the call was
 * received. Each property is a plain field with a getter and setter that store the value
 * unchecked, so every property stays null until set.
 */
package com.brasanor.cube.center.track.api.dto.request;

import com.brasanor.dto.RequestDto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

/**
 * 事务节点调用记录表Dto对象
 *
 */
@ApiModel(value="TransactionNodeRecordReqDto", description="事务节点调用记录表Eo对象")
public class TransactionNodeRecordReqDto extends RequestDto {
	/**
     * 事务节点调用记录id
     */
    @ApiModelProperty(name = "id", value = "事务节点调用记录id")
    private Long id;
    public void setId(Long id){
        this.id = id;
    }
    public Long getId (){
        return this.id;
    }
    /**
     * 运行环境
     */
    @ApiModelProperty(name = "env", value = "运行环境")
    private String env;
    public void setEnv(String env){
        this.env = env;
    }
    public String getEnv(){
        return this.env;
    }
    /**
     * 事务节点id
     */
    @ApiModelProperty(name = "nodeId", value = "事务节点id")
    private Long nodeId;
    /**
     * Links the record to a node by id. Nothing here checks that this id matches nodeCode, so
     * callers must set both consistently.
     */
    public void setNodeId(Long nodeId){
        this.nodeId = nodeId;
    }
    public Long getNodeId(){
        return this.nodeId;
    }
    /**
     * 节点编码（格式：应用名_接口类_方法名_接口版本号）
     */
    @ApiModelProperty(name = "nodeCode", value = "节点编码（格式：应用名_接口类_方法名_接口版本号）")
    private String nodeCode;
    /**
     * 节点调用状态（1：N_ACCEPT、2：N_ERROR、3：N_FAIL、4：N_SUCESS）
     */
    @ApiModelProperty(name = "nodeStatus", value = "节点调用状态（1：N_ACCEPT、2：N_ERROR、3：N_FAIL、4：N_SUCESS）")
    private Integer nodeStatus;
    /**
     * 节点接口方法参数
     */
    @ApiModelProperty(name = "nodeApiMethodParams", value = "节点排序")
    private String nodeApiMethodParams;
    /**
     * 节点接口方法响应结果
     */
    @ApiModelProperty(name = "nodeApiResponse", value = "节点接口方法响应结果")
    private String nodeApiResponse;
    public void setNodeCode(String nodeCode){
        this.nodeCode = nodeCode;
    }
    public String getNodeCode(){
        return this.nodeCode;
    }
    /**
     * Stores any Integer, including null or values outside 1 to 4. The listed status codes are not
     * enforced here.
     */
    public void setNodeStatus(Integer nodeStatus){
        this.nodeStatus = nodeStatus;
    }
    public Integer getNodeStatus(){
        return this.nodeStatus;
    }
    /**
     * Parameters and response are opaque strings. This class neither serializes nor parses them,
     * so their format is decided by whoever fills them.
     */
    public void setNodeApiMethodParams(String nodeApiMethodParams){
        this.nodeApiMethodParams = nodeApiMethodParams;
    }
    public String getNodeApiMethodParams(){
        return this.nodeApiMethodParams;
    }
    public void setNodeApiResponse(String nodeApiResponse){
        this.nodeApiResponse = nodeApiResponse;
    }
    public String getNodeApiResponse(){
        return this.nodeApiResponse;
    }
    /**
     * 接收时间
     */
    @ApiModelProperty(name = "accessTime", value = "接收时间")
    private Date accessTime;
    public Date getAccessTime() {
        return accessTime;
    }
    /**
     * Keeps the caller's Date object itself rather than a copy, so later changes to that Date show
     * through getAccessTime.
     */
    public void setAccessTime(Date accessTime) {
        this.accessTime = accessTime;
    }
}
