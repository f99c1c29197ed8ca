/*
 * Holds the record of one call to a transaction node: its environment, node id and code, call
 * status, the method parameters, response and exception text, receive and end times, and business
 * parameters, results and error. Lombok generates the accessors, toString, equals and hashCode,
 * and these fields add to those inherited from TransactionBaseVo.
 */
package com.brasanor.cube.component.track.commons.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Because callSuper is true, equals and hashCode also compare the inherited fields, so two records
 * that match here but differ in base values are unequal. The bizParams and bizResult maps start
 * empty rather than null, so callers can add entries without a null check unless a setter replaces
 * a map with null.
 */
@ApiModel(value = "TransactionNodeRecordVo", description = "事务节点调用记录表Vo对象")
@Data
@EqualsAndHashCode(callSuper = true)
public class TransactionNodeRecordVo extends TransactionBaseVo {

    /**
     * 运行环境
     */
    @ApiModelProperty(name = "env", value = "运行环境")
    private String env;

    /**
     * 事务节点id
     */
    @ApiModelProperty(name = "nodeId", value = "事务节点id")
    private Long nodeId;

    /**
     * 节点编码
     */
    @ApiModelProperty(name = "nodeCode", value = "节点编码（格式：应用名_接口类_方法名_接口版本号）")
    private String nodeCode;

    /**
     * 节点调用状态（1：N_ACCEPT、2：N_ERROR、3：N_FAIL、4：N_SUCCESS）
     */
    @ApiModelProperty(name = "nodeStatus", value = "节点调用状态（1：N_ACCEPT、2：N_ERROR、3：N_FAIL、4：N_SUCCESS）")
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

    /**
     * 异常信息
     */
    @ApiModelProperty(name = "nodeApiExceptionMessage", value = "异常信息")
    private String nodeApiExceptionMessage;

    /**
     * 异常栈
     */
    @ApiModelProperty(name = "nodeApiExceptionStack", value = "异常栈")
    private String nodeApiExceptionStack;

    /**
     * 接收时间
     */
    @ApiModelProperty(name = "accessTime", value = "接收时间")
    private Date accessTime;

    /**
     * 结束时间
     */
    @ApiModelProperty(name = "endTime", value = "结束时间")
    private Date endTime;

    /**
     * 业务参数字段
     */
    @ApiModelProperty(name = "bizParams", value = "业务参数字段")
    private Map<String, Object> bizParams = new HashMap<>();

    /**
     * 业务返回字段
     */
    @ApiModelProperty(name = "bizResult", value = "业务返回字段")
    private Map<String, Object> bizResult = new HashMap<>();

    /**
     * 业务错误信息
     */
    @ApiModelProperty(name = "bizErrorMessage", value = "业务错误信息")
    private String bizErrorMessage;

    /**
     * 业务错误异常类
     */
    @ApiModelProperty(name = "bizErrorException", value = "业务错误异常类")
    private Throwable bizErrorException;

}
