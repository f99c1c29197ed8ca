/*
 * Holds the result of one stock-sufficiency check made when an order is split during sourcing,
 * returned as a response. It identifies the sourcing, sale and channel orders, the SKU and its
 * ordered quantity, and the logical warehouse and organization involved. Available, in-transit and
 * pending-inspection stock quantities are BigDecimal values. Integer 0/1 flags say whether a given
 * combination of those stocks covers the order quantity, and isOnline uses 0 for offline and 1 for
 * online. The flags are boxed, so an unset flag reads as null rather than 0. Lombok @Data
 * generates the accessors, equals, hashCode and toString; by default its equals and hashCode
 * compare only the fields declared here, not those inherited from ResponseDto. The Swagger
 * annotations only describe each field in the generated API documentation and add no checks.
 */
package com.brasanor.cube.center.source.api.dto.response;

import com.brasanor.dto.ResponseDto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

/**
 * <p>
 * 寻源拆单库存满足校验记录eo
 * </p>
 *
 */
@Data
@ApiModel(value = "SplitStockRecordRespDto", description = "寻源拆单库存满足校验记录Eo对象")
public class SplitStockRecordRespDto extends ResponseDto {

    /**
     * A boxed Long, so it stays null until a value is set. Its Swagger value is empty, so the
     * generated API documentation shows no description for this field, unlike every other field in
     * the class.
     */
    @ApiModelProperty(name = "id",value = "")
    private Long id;
    /**
     * 寻源单号
     */
    @ApiModelProperty(name = "sgOrderNo",value = "寻源单号")
    private String sgOrderNo;

    /**
     * 销售单号
     */
    @ApiModelProperty(name = "saleOrderNo",value = "销售单号")
    private String saleOrderNo;

    /**
     * 渠道订单号
     */
    @ApiModelProperty(name = "platformOrderNo",value = "渠道订单号")
    private String platformOrderNo;

    /**
     * 关联单据类型，订单类型枚举
     */
    @ApiModelProperty(name = "orderType",value = "关联单据类型，订单类型枚举")
    private String orderType;

    /**
     * 商品名称
     */
    @ApiModelProperty(name = "itemName",value = "商品名称")
    private String itemName;

    /**
     * 商品长编码
     */
    @ApiModelProperty(name = "skuCode",value = "商品长编码")
    private String skuCode;

    /**
     * 订单商品数量
     */
    @ApiModelProperty(name = "itemNum",value = "订单商品数量")
    private BigDecimal itemNum;

    /**
     * 寻源逻辑仓id
     */
    @ApiModelProperty(name = "sgLogicWarehouseId",value = "寻源逻辑仓id")
    private Long sgLogicWarehouseId;

    /**
     * 寻源逻辑仓code
     */
    @ApiModelProperty(name = "sgLogicWarehouseCode",value = "寻源逻辑仓code")
    private String sgLogicWarehouseCode;

    /**
     * 寻源逻辑仓名称
     */
    @ApiModelProperty(name = "sgLogicWarehouseName",value = "寻源逻辑仓名称")
    private String sgLogicWarehouseName;

    /**
     * 逻辑仓可用库存数量
     */
    @ApiModelProperty(name = "sgLogicStockNum",value = "逻辑仓可用库存数量")
    private BigDecimal sgLogicStockNum;

    /**
     * 寻源在途仓可用库存
     */
    @ApiModelProperty(name = "sgZtStockNum",value = "寻源在途仓可用库存")
    private BigDecimal sgZtStockNum;

    /**
     * 寻源待检仓库存
     */
    @ApiModelProperty(name = "sgDjStockNum",value = "寻源待检仓库存")
    private BigDecimal sgDjStockNum;

    /**
     * 可用库存+在途仓可用库存是否满足 0-否；1-是
     */
    @ApiModelProperty(name = "logicZtStockFlag",value = "可用库存+在途仓可用库存是否满足 0-否；1-是")
    private Integer logicZtStockFlag;

    /**
     * 可用库存+同物理仓待检仓可用库存是否满足 0-否；1-是
     */
    @ApiModelProperty(name = "logicDjStockFlag",value = "可用库存+同物理仓待检仓可用库存是否满足 0-否；1-是")
    private Integer logicDjStockFlag;

    /**
     * 可用库存+在途仓+同物理仓待检仓可用库存是否满足 0-否；1-是
     */
    @ApiModelProperty(name = "logicZtDjStockFlag",value = "可用库存+在途仓+同物理仓待检仓可用库存是否满足 0-否；1-是")
    private Integer logicZtDjStockFlag;

    /**
     * 组织id
     */
    @ApiModelProperty(name = "organizationId",value = "组织id")
    private Long organizationId;

    /**
     * 组织code
     */
    @ApiModelProperty(name = "organizationCode",value = "组织code")
    private String organizationCode;

    /**
     * 组织名称
     */
    @ApiModelProperty(name = "organizationName",value = "组织名称")
    private String organizationName;

    /**
     * 同物理仓上逻辑仓+在途仓且合格的可用库存
     */
    @ApiModelProperty(name = "logicZtHgStockNum",value = "同物理仓上逻辑仓+在途仓且合格的可用库存")
    private BigDecimal logicZtHgStockNum;

    /**
     * 同物理仓上逻辑仓+在途仓且合格的可用库存是否满足 0-否；1-是
     */
    @ApiModelProperty(name = "logicZtHgStockFlag",value = "同物理仓上逻辑仓+在途仓且合格的可用库存是否满足 0-否，1-是")
    private Integer logicZtHgStockFlag;

    /**
     * 同物理仓上逻辑仓+在途仓且合格,仓库分类=B仓的可用库存
     */
    @ApiModelProperty(name = "logicZtHgBStockNum",value = "同物理仓上逻辑仓+在途仓且合格,仓库分类=B仓的可用库存")
    private BigDecimal logicZtHgBStockNum;

    /**
     * 同物理仓上逻辑仓+在途仓且合格,仓库分类=B仓的可用库存是否满足 0-否；1-是
     */
    @ApiModelProperty(name = "logicZtHgBStockFlag",value = "同物理仓上逻辑仓+在途仓且合格,仓库分类=B仓的可用库存是否满足 0-否，1-是")
    private Integer logicZtHgBStockFlag;

    /**
     * 线上/线下：0：线下 1: 线上
     */
    @ApiModelProperty(name = "isOnline",value = "线上/线下：0：线下 1: 线上")
    private Integer isOnline;
}
