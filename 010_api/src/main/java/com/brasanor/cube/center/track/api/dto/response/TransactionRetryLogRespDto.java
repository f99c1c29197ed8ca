/*
 * Response DTO for one recorded retry of a tracked transaction operation. It records where the
 * retry ran, who requested it, and when it was requested, executed and finished. It also holds the
 * retry's status and the node, call record and transaction the retry belongs to. Lombok generates
 * the getters and setters, and the Swagger annotations only document the fields.
 */
package com.brasanor.cube.center.track.api.dto.response;

import com.brasanor.dto.BaseRespDto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Getter;
import lombok.Setter;

import java.util.Date;

/**
 * <p>
 * 操作重试记录表Eo对象
 * </p>
 */
@Getter
@Setter
@ApiModel(value = "TransactionRetryLogRespDto", description = "操作重试记录表Eo对象")
public class TransactionRetryLogRespDto extends BaseRespDto {

    @ApiModelProperty(name = "id", value = "操作重试id")
    private Long id;
    @ApiModelProperty(name = "env", value = "运行环境")
     private String env;
    /**
     * Holds a numeric code whose documented values are 1 to 3, but nothing in this class checks
     * the range, so any other value passes through unchanged.
     */
    @ApiModelProperty(name = "retryType", value = "重试操作类型（1：R_NODE、2：R_TRANSACTION、3：R_ALL）")
     private Integer retryType;
    @ApiModelProperty(name = "retryPerson", value = "重试操作人")
     private String retryPerson;
    @ApiModelProperty(name = "retryApplyTime", value = "重试操作申请时间")
     private Date retryApplyTime;
    @ApiModelProperty(name = "retryExecuteTime", value = "重试操作执行时间")
     private Date retryExecuteTime;
    @ApiModelProperty(name = "retryFinnishTime", value = "重试操作完成时间")
     private Date retryFinnishTime;
    @ApiModelProperty(name = "retryStatus", value = "重试操作状态（1：RT_APPLY、2：RT_EXECUTING、3：RT_FINNISH）")
     private Integer retryStatus;
    @ApiModelProperty(name = "nodeApiApplication", value = "节点接口应用名")
     private String nodeApiApplication;
    @ApiModelProperty(name = "nodeId", value = "事务节点id")
     private Long nodeId;
    @ApiModelProperty(name = "nodeRecordId", value = "事务调用记录id")
     private Long nodeRecordId;
    @ApiModelProperty(name = "transactionId", value = "归属事务id")
     private Long transactionId;


}
