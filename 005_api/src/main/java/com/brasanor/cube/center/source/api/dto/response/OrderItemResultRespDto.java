/*
 * Sourcing result for one item of a sourcing order. It holds the logical warehouse chosen to ship
 * from, the batch and quantity shipped, the linked document line it answers, and that warehouse's
 * stock figures.
 */
package com.brasanor.cube.center.source.api.dto.response;

import com.brasanor.dto.BaseRespDto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.Setter;

import java.math.BigDecimal;

/**
 * 寻源单商品寻源结果
 */
@Getter
@Setter
@ApiModel(value = "OrderItemResultRespDto", description = "寻源单商品寻源结果")
public class OrderItemResultRespDto extends BaseRespDto {

    @ApiModelProperty(name = "id", value = "")
    private Long id;

    @ApiModelProperty(name = "sgOrderId", value = "寻源单id")
    private Long sgOrderId;

    @ApiModelProperty(name = "sgOrderNo", value = "寻源单号")
    private String sgOrderNo;

    /**
     * The delivery warehouse appears as id, code and name side by side. Each one has its own
     * setter, and nothing here keeps the three consistent.
     */
    @ApiModelProperty(name = "deliveryLogicWarehouseId", value = "寻源发货逻辑仓id")
    private Long deliveryLogicWarehouseId;

    @ApiModelProperty(name = "deliveryLogicWarehouseCode", value = "寻源发货逻辑仓code")
    private String deliveryLogicWarehouseCode;

    @ApiModelProperty(name = "deliveryLogicWarehouseName", value = "寻源发货逻辑仓名称")
    private String deliveryLogicWarehouseName;

    @ApiModelProperty(name = "deliveryItemBatchNo", value = "寻源发货商品批次号")
    private String deliveryItemBatchNo;

    @ApiModelProperty(name = "deliveryItemNum", value = "寻源发货商数量")
    private BigDecimal deliveryItemNum;

    /**
     * linkOrderItemId and linkItemSkuCode tie this result to one line of the linked document named
     * by linkOrderNo and linkOrderType.
     */
    @ApiModelProperty(name = "linkItemSkuCode", value = "寻源关联订单商品sku编码")
    private String linkItemSkuCode;

    @ApiModelProperty(name = "linkOrderItemId", value = "寻源关联订单商品id")
    private Long linkOrderItemId;

    @ApiModelProperty(name = "linkOrderNo", value = "寻源关联单据号")
    private String linkOrderNo;

    @ApiModelProperty(name = "linkOrderType", value = "寻源关联单据类型，订单类型枚举")
    private String linkOrderType;

    @ApiModelProperty(name = "itemName", value = "商品名称")
    private String itemName;

    /**
     * The three stock figures are separate BigDecimals: available, in transit, and quantity
     * shipped from transit. For example, available 2, in transit 4 and ztDeliveryWarehouseItemNum
     * 1 are stored as given, and no total is derived.
     */
    @ApiModelProperty(name = "warehouseItemNum", value = "仓库可用库存")
    private BigDecimal warehouseItemNum;

    @ApiModelProperty(name = "ztWarehouseItemNum", value = "仓库在途库存")
    private BigDecimal ztWarehouseItemNum;

    @ApiModelProperty(name = "ztDeliveryWarehouseItemNum", value = "在途发货数量")
    private BigDecimal ztDeliveryWarehouseItemNum;
}
