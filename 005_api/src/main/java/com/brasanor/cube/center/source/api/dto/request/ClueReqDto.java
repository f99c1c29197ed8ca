/*
 * Holds the scalar settings of a source-finding strategy, shared by the create and modify
 * requests. These cover identity, priority, validity window, enable state, split limits, batch-age
 * switches and blacklist switches. Most switches are ENABLE/DISABLE strings, while in-transit
 * stock and item blacklist type are integers.
 */
package com.brasanor.cube.center.source.api.dto.request;

import com.brasanor.dto.RequestDto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.Setter;

import java.util.Date;

/**
 * 寻源策略请求参数
 */
@Getter
@Setter
@ApiModel(value = "ClueReqDto", description = "寻源策略请求参数")
public class ClueReqDto extends RequestDto {

    @ApiModelProperty(name = "id", value = "")
    private Long id;

    @ApiModelProperty(name = "clueName", value = "策略名")
    private String clueName;

    @ApiModelProperty(name = "clueCode", value = "策略编码")
    private String clueCode;

    @ApiModelProperty(name = "clueType", value = "策略类型")
    private String clueType;

    @ApiModelProperty(name = "cluePriorityLevel", value = "策略优先级")
    private Integer cluePriorityLevel;

    @ApiModelProperty(name = "clueEnableStartTime", value = "策略生效开始时间")
    private Date clueEnableStartTime;

    @ApiModelProperty(name = "clueEnableEndTime", value = "策略生效结束时间")
    private Date clueEnableEndTime;

    @ApiModelProperty(name = "clueEnableStatus", value = "策略启用状态")
    private String clueEnableStatus;

    /**
     * Pairs with clueDismantleEnable, its ENABLE/DISABLE switch.
     */
    @ApiModelProperty(name = "clueDismantleCount", value = "策略拆单最大数量")
    private Integer clueDismantleCount;

    @ApiModelProperty(name = "clueDismantleEnable", value = "策略拆单启用状态，ENABLE:启用、DISABLE:禁用")
    private String clueDismantleEnable;

    @ApiModelProperty(name = "clueOldBatch", value = "是否开启旧批次 ENABLE:启用、DISABLE:禁用")
    private String clueOldBatch;

    /**
     * Month value paired with clueOldBatch; clueNotOldBatchMonth pairs the same way with
     * clueNotOldBatch.
     */
    @ApiModelProperty(name = "clueOldBatchMonth", value = "旧批次月份")
    private Integer clueOldBatchMonth;

    @ApiModelProperty(name = "clueNotOldBatch", value = "是否开启非旧批次 ENABLE:启用、DISABLE:禁用")
    private String clueNotOldBatch;

    @ApiModelProperty(name = "clueNotOldBatchMonth", value = "非旧批次月份")
    private Integer clueNotOldBatchMonth;

    @ApiModelProperty(name = "singleWarehouseDelivery", value = "SKU单仓发货，ENABLE:启用、DISABLE:禁用")
    private String singleWarehouseDelivery;

    /**
     * Integer flag, 0 disabled and 1 enabled, unlike the ENABLE/DISABLE strings around it.
     */
    @ApiModelProperty(name = "intransitStockStatus", value = "在途可售数 0-禁用；1-启用")
    private Integer intransitStockStatus;

    /**
     * Takes the SourceItemBlackTypeEnum codes 0, 1 or 2.
     */
    @ApiModelProperty(name = "itemBlackType", value = "商品黑名单类型 0未启用，1按批次尾号，2按指定批次")
    private Integer itemBlackType;

    /**
     * ENABLE/DISABLE string, not an integer flag.
     */
    @ApiModelProperty(name = "warehouseBlackList", value = "仓库黑名单，ENABLE:启用、DISABLE:禁用")
    private String warehouseBlackList;
}
