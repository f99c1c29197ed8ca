package com.brasanor.cube.component.track.commons.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import java.util.Date;

/**
 * @description: 事务节点表Eo对象
 */
@ApiModel(value = "TransactionNodeVo", description = "事务节点表Eo对象")
@Data
@ToString
@EqualsAndHashCode(callSuper = true)
public class TransactionNodeVo extends TransactionBaseVo {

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
     * 归属事务id
     */
    @ApiModelProperty(name = "transactionId", value = "归属事务id")
    private Long transactionId;

    /**
     * 节点父级排序
     */
    @ApiModelProperty(name = "nodeParentSort", value = "节点父级排序")
    private Long nodeParentSort;

    /**
     * 节点排序
     */
    @ApiModelProperty(name = "nodeSort", value = "节点排序")
    private Long nodeSort;

    /**
     * 节点当前状态（1：N_ACCEPT、2：N_ERROR、3：N_FAIL、4：N_SUCESS）
     */
    @ApiModelProperty(name = "nodeStatus", value = "节点当前状态（1：N_ACCEPT、2：N_ERROR、3：N_FAIL、4：N_SUCESS）")
    private Integer nodeStatus;

    /**
     * 节点类型（1：N_GATE、2：N_POINT）
     */
    @ApiModelProperty(name = "nodeType", value = "节点类型（1：N_GATE、2：N_POINT）")
    private Integer nodeType;

    /**
     * 节点编码（格式：应用名_接口类_方法名_接口版本号）
     */
    @ApiModelProperty(name = "nodeCode", value = "节点编码（格式：应用名_接口类_方法名_接口版本号）")
    private String nodeCode;

    /**
     * 节点接口名称
     */
    @ApiModelProperty(name = "nodeApiName", value = "节点接口名称")
    private String nodeApiName;

    /**
     * 节点接口应用名
     */
    @ApiModelProperty(name = "nodeApiApplication", value = "节点接口应用名")
    private String nodeApiApplication;

    /**
     * 节点接口类型（1：REST、2：MQ、3：SCHEDULE、4：HTTP、5：SQL、6：REDIS等）
     */
    @ApiModelProperty(name = "nodeApiType", value = "节点接口类型（1：REST、2：MQ、3：SCHEDULE、4：HTTP、5：SQL、6：REDIS等）")
    private Integer nodeApiType;

    /**
     * 节点接口版本号
     */
    @ApiModelProperty(name = "nodeApiVersion", value = "节点接口版本号")
    private String nodeApiVersion;

    /**
     * 节点接口类
     */
    @ApiModelProperty(name = "nodeApiClass", value = "节点接口类")
    private String nodeApiClass;

    /**
     * 节点接口方法
     */
    @ApiModelProperty(name = "nodeApiMethod", value = "节点接口方法")
    private String nodeApiMethod;

    /**
     * 流程模板id
     */
    @ApiModelProperty(name = "processTemplateId", value = "流程模板id")
    private Long processTemplateId;

    /**
     * 流程模板明细id
     */
    @ApiModelProperty(name = "processTemplateDetailId", value = "流程模板明细id")
    private Long processTemplateDetailId;

    /**
     * 接收时间
     */
    @ApiModelProperty(name = "accessTime", value = "接收时间")
    private Date accessTime;

    /**
     * 节点服务路径
     */
    @ApiModelProperty(name = "serverAddress", value = "节点服务路径")
    private String serverAddress;
}
