/*
 * Holds one transaction-tracking record as a Lombok data object. It adds environment, hierarchy,
 * control, status and timing fields to those it inherits from TransactionBaseVo. Lombok generates
 * the accessors, equals, hashCode and toString.
 */
package com.brasanor.cube.component.track.commons.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.Date;

@Data
@EqualsAndHashCode(callSuper = true)
@ApiModel(value = "TransactionVo", description = "主事务表对象")
public class TransactionVo extends TransactionBaseVo{

    @ApiModelProperty(name = "env", value = "运行环境")
    private String env;

    @ApiModelProperty(name = "overTransactionId", value = "全局事务id")
    private Long overTransactionId;

    @ApiModelProperty(name = "parentTransactionId", value = "父事务id")
    private Long parentTransactionId;

    @ApiModelProperty(name = "transactionGroup", value = "事务组编码")
    private String transactionGroup;

    @ApiModelProperty(name = "transactionCode", value = "事务编码")
    private String transactionCode;

    @ApiModelProperty(name = "transactionName", value = "事务名称")
    private String transactionName;

    /**
     * Kept as a raw Integer, so values outside the listed codes are accepted, and null means the
     * value is unset.
     */
    @ApiModelProperty(name = "transactionControlType", value = "事务控制类型（1：T_OPEN、2：T_CODE、3：T_GROUP）")
    private Integer transactionControlType;

    @ApiModelProperty(name = "transactionBizCode", value = "事务控制业务唯一编码")
    private String transactionBizCode;

    @ApiModelProperty(name = "transactionStatus", value = "事务状态（1：T_ACCEPT、2：T_ERROR、3：T_FAIL、:4：T_SUCCESS）")
    private Integer transactionStatus;

    @ApiModelProperty(name = "transactionSort", value = "事务层级排序")
    private Long transactionSort;

    @ApiModelProperty(name = "accessTime", value = "接收时间")
    private Date accessTime;

    @ApiModelProperty(name = "processTemplateId", value = "流程模板id")
    private Long processTemplateId;

    @ApiModelProperty(name = "requestId", value = "关联请求链路id")
    private String requestId;

    /**
     * Lombok names this field's accessors getHashCode and setHashCode, so they don't clash with
     * the generated hashCode() method.
     */
    @ApiModelProperty(name = "hashCode", value = "事务id短位hashCode")
    private String hashCode;

    @ApiModelProperty(name = "nodeType", value = "事务节点类型")
    private Integer nodeType;
}
