/*
 * Describes in-transit stock for one sales order line: the order and line, the SKU, the logical
 * and physical warehouses involved, the logical warehouse's available stock, the in-transit
 * quantity, the expected arrival and transport details, and the organization. Quantities are
 * BigDecimal, so fractional amounts stay exact.
 */
package com.brasanor.cube.center.source.api.dto.request;

import com.brasanor.dto.RequestDto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.Setter;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 销售订单在途请求参数
 */
@Getter
@Setter
@ApiModel(value = "SaleOrderZtReqDto", description = "销售订单在途请求参数")
public class SaleOrderZtReqDto extends RequestDto {

    @ApiModelProperty(name = "id", value = "主键ID")
    private Long id;

    /**
     * The order is identified two ways, by channel order number and by sales order number, and
     * orderItemId narrows it to one line.
     */
    @ApiModelProperty(name = "platformOrderNo", value = "渠道订单号")
    private String platformOrderNo;

    @ApiModelProperty(name = "saleOrderNo", value = "销售单号")
    private String saleOrderNo;

    @ApiModelProperty(name = "orderItemId", value = "销售订单明细id")
    private Long orderItemId;

    @ApiModelProperty(name = "itemName", value = "商品名称")
    private String itemName;

    @ApiModelProperty(name = "skuCode", value = "商品长编码")
    private String skuCode;

    @ApiModelProperty(name = "logicWarehouseCode", value = "逻辑仓code")
    private String logicWarehouseCode;

    @ApiModelProperty(name = "logicWarehouseName", value = "逻辑仓名称")
    private String logicWarehouseName;

    @ApiModelProperty(name = "physicsWarehouseCode", value = "物理仓code")
    private String physicsWarehouseCode;

    @ApiModelProperty(name = "physicsWarehouseName", value = "物理仓名称")
    private String physicsWarehouseName;

    /**
     * logicNum and ztNum are separate amounts, available stock and in-transit quantity. With
     * logicNum 3 and ztNum 5, the line shows 3 on hand and 5 on the way, and this class keeps no
     * sum of the two.
     */
    @ApiModelProperty(name = "logicNum", value = "逻辑仓可用库存")
    private BigDecimal logicNum;

    @ApiModelProperty(name = "ztNum", value = "在途数量")
    private BigDecimal ztNum;

    /**
     * isOnline is 0 for offline and 1 for online, the same coding as OrderRespDto.isOnline.
     */
    @ApiModelProperty(name = "isOnline", value = "线上/线下：0：线下 1: 线上")
    private Integer isOnline;

    @ApiModelProperty(name = "preArriveTime", value = "预计到达时间")
    private Date preArriveTime;

    @ApiModelProperty(name = "carNumber", value = "车牌信息")
    private String carNumber;

    @ApiModelProperty(name = "refTransferNo", value = "关联调拨单信息")
    private String refTransferNo;

    @ApiModelProperty(name = "organizationId", value = "组织id")
    private Long organizationId;

    @ApiModelProperty(name = "organizationCode", value = "组织code")
    private String organizationCode;

    @ApiModelProperty(name = "organizationName", value = "组织名称")
    private String organizationName;
}
