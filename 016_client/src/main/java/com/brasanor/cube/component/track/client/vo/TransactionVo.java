package com.brasanor.cube.component.track.client.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.Date;

/**
 * <p>
 * 主事务表对象
 * </p>
 * @Title: TransactionVo.java
 * @Package com.brasanor.cube.component.track.client.vo
 */
@EqualsAndHashCode(callSuper = true)
@Data
@ApiModel(value = "TransactionVo", description = "主事务表对象")
public class TransactionVo extends TransactionBaseVo {
    /**
     * 事务id
     */
    @ApiModelProperty(name = "id", value = "事务id")
    private Long id;

    /**
     * 运行环境
     */
    @ApiModelProperty(name = "env", value = "运行环境")
    private String env;

    /**
     * 全局事务id
     */
    @ApiModelProperty(name = "overTransactionId", value = "全局事务id")
    private Long overTransactionId;

    /**
     * 父事务id
     */
    @ApiModelProperty(name = "parentTransactionId", value = "父事务id")
    private Long parentTransactionId;

    /**
     * 事务组编码
     */
    @ApiModelProperty(name = "transactionGroup", value = "事务组编码")
    private String transactionGroup;

    /**
     * 事务编码
     */
    @ApiModelProperty(name = "transactionCode", value = "事务编码")
    private String transactionCode;

    /**
     * 事务名称
     */
    @ApiModelProperty(name = "transactionName", value = "事务名称")
    private String transactionName;

    /**
     * 事务控制类型（1：T_OPEN、2：T_CODE、3：T_GROUP）
     */
    @ApiModelProperty(name = "transactionControlType", value = "事务控制类型（1：T_OPEN、2：T_CODE、3：T_GROUP）")
    private Integer transactionControlType;

    /**
     * 事务控制业务唯一编码
     */
    @ApiModelProperty(name = "transactionBizCode", value = "事务控制业务唯一编码")
    private String transactionBizCode;

    /**
     * 事务状态（1：T_ACCEPT、2：T_ERROR、3：T_FAIL、:4：T_SUCCESS）
     */
    @ApiModelProperty(name = "transactionStatus", value = "事务状态（1：T_ACCEPT、2：T_ERROR、3：T_FAIL、:4：T_SUCCESS）")
    private Integer transactionStatus;

    /**
     * 事务层级排序
     */
    @ApiModelProperty(name = "transactionSort", value = "事务层级排序")
    private Long transactionSort;

    /**
     * 接收时间
     */
    @ApiModelProperty(name = "accessTime", value = "接收时间")
    private Date accessTime;

    /**
     * 流程模板id
     */
    @ApiModelProperty(name = "processTemplateId", value = "流程模板id")
    private Long processTemplateId;

    /**
     * 关联请求链路id
     */
    @ApiModelProperty(name = "requestId", value = "关联请求链路id")
    private String requestId;

    /**
     * 事务id短位hashCode
     */
    @ApiModelProperty(name = "hashCode", value = "事务id短位hashCode")
    private String hashCode;
}
