/*
 * Holds one recorded call of a transaction node as a response object. A caller fills it through
 * the setters and reads it back through the getters, with no logic, checks or conversion in
 * between. Its fields sit on top of those inherited from BaseRespDto, and the Swagger annotations
 * only feed the generated API documentation.
 */
package com.brasanor.cube.center.track.api.dto.response;

import com.brasanor.cube.center.track.api.dto.BaseRespDto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

/**
 * <p>
 * 事务节点调用记录表响应Dto对象
 * </p>
 */
@ApiModel(value="TransactionNodeRecordRespDto", description="事务节点调用记录表Eo对象")
public class TransactionNodeRecordRespDto extends BaseRespDto {

    @ApiModelProperty(name = "id", value = "事务节点调用记录id")
    private Long id;

    @ApiModelProperty(name = "env", value = "运行环境")
    private String env;

    @ApiModelProperty(name = "nodeId", value = "事务节点id")
    private Long nodeId;

    @ApiModelProperty(name = "nodeCode", value = "节点编码（格式：应用名_接口类_方法名_接口版本号）")
    private String nodeCode;

    /**
     * The status is kept as the raw Integer code listed in the annotation, so a caller comparing
     * it must use the numbers, for example 4 for N_SUCESS. An unset value is null, and unboxing it
     * to int throws NullPointerException.
     */
    @ApiModelProperty(name = "nodeStatus", value = "节点调用状态（1：N_ACCEPT、2：N_ERROR、3：N_FAIL、4：N_SUCESS）")
    private Integer nodeStatus;

    @ApiModelProperty(name = "nodeApiMethodParams", value = "节点排序")
    private String nodeApiMethodParams;

    @ApiModelProperty(name = "nodeApiResponse", value = "节点接口方法响应结果")
    private String nodeApiResponse;

    @ApiModelProperty(name = "accessTime", value = "接收时间")
    private Date accessTime;

    /**
     * Returns the stored Date object itself rather than a copy, so a caller that changes it also
     * changes this record's accessTime.
     */
    public Date getAccessTime() {
        return accessTime;
    }

    public void setAccessTime(Date accessTime) {
        this.accessTime = accessTime;
    }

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

}
