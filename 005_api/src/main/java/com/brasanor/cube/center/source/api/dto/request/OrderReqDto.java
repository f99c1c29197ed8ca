/*
 * Carries the fields of a sourcing-order request: the order's own number, status and type, then
 * the linked source order, its channel, customer, warehouses and snapshot, then organization and
 * fulfilment settings. Lombok generates a getter and setter for each field, and the Swagger
 * annotations describe each field in the API docs. The class declares no validation constraints,
 * so any field may arrive null.
 */
package com.brasanor.cube.center.source.api.dto.request;

import com.brasanor.dto.RequestDto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.Setter;

import java.math.BigDecimal;

/**
 * <p>
 * 寻源单 请求参数
 * </p>
 *
 */
@Getter
@Setter
@ApiModel(value="OrderReqDto", description="寻源单Eo对象")
public class OrderReqDto extends RequestDto {
    /**
     * The Swagger description is empty, so the generated API docs say nothing about this
     * identifier.
     */
    @ApiModelProperty(name="id", value = "")
    private Long id;

    @ApiModelProperty(name="sgOrderNo", value = "寻源单号")
    private String sgOrderNo;

    /**
     * The status is a plain String, not an enum, so none of the listed codes are enforced by this
     * type.
     */
    @ApiModelProperty(name="sgStatus", value = "寻源状态，WAIT_SOURCE:待寻源、SOURCING:寻源中、SOURCE_FAIL:寻源失败、SOURCE_SUCCESS:寻源成功、CANCEL:已取消、ABOLISH:已作废")
    private String sgStatus;

    @ApiModelProperty(name="sgType", value = "策略类型,WAREHOUSE:仓库、REQUISITION:门店要货")
    private String sgType;

    @ApiModelProperty(name="sgFailResultDesc", value = "寻源失败原因描述")
    private String sgFailResultDesc;

    /**
     * The flag is an Integer rather than a boolean, so null (not given) stays distinct from 0
     * (splitting not allowed).
     */
    @ApiModelProperty(name="sgSourceCanSplit", value = "是否允许拆单标识：0：不允许，1：允许")
    private Integer sgSourceCanSplit;

    @ApiModelProperty(name="linkOrderNo", value = "关联单据号")
    private String linkOrderNo;

    @ApiModelProperty(name="linkOrderType", value = "关联单据类型，订单类型枚举")
    private String linkOrderType;

    /**
     * BigDecimal keeps the total item quantity exact and allows fractional quantities.
     */
    @ApiModelProperty(name="linkOrderTotalItemNum", value = "关联单据商品总数量")
    private BigDecimal linkOrderTotalItemNum;

    @ApiModelProperty(name="linkOrderChannelId", value = "关联单据订单渠道id")
    private Long linkOrderChannelId;

    @ApiModelProperty(name="linkOrderChannelCode", value = "关联单据订单渠道code")
    private String linkOrderChannelCode;

    @ApiModelProperty(name="linkOrderChannelName", value = "关联单据订单渠道名称")
    private String linkOrderChannelName;

    @ApiModelProperty(name="linkOrderCustomerId", value = "关联单据客户id")
    private Long linkOrderCustomerId;

    @ApiModelProperty(name="linkOrderCustomerName", value = "关联单据客户名称")
    private String linkOrderCustomerName;

    /**
     * Id, code and name of the same warehouse travel as three separate fields, and nothing here
     * keeps them consistent.
     */
    @ApiModelProperty(name="linkOrderLogicWarehouseId", value = "关联单据默认逻辑仓id")
    private Long linkOrderLogicWarehouseId;

    @ApiModelProperty(name="linkOrderLogicWarehouseCode", value = "关联单据默认逻辑仓code")
    private String linkOrderLogicWarehouseCode;

    @ApiModelProperty(name="linkOrderLogicWarehouseName", value = "关联单据默认逻辑仓名称")
    private String linkOrderLogicWarehouseName;

    @ApiModelProperty(name="linkOrderChannelWarehouseId", value = "关联单据渠道仓id")
    private Long linkOrderChannelWarehouseId;

    @ApiModelProperty(name="linkOrderChannelWarehouseCode", value = "关联单据渠道仓code")
    private String linkOrderChannelWarehouseCode;

    @ApiModelProperty(name="linkOrderChannelWarehouseName", value = "关联单据渠道仓名称")
    private String linkOrderChannelWarehouseName;

    /**
     * The source order's data travels as one opaque String; this class does not parse it.
     */
    @ApiModelProperty(name="linkOrderSnapshot", value = "关联单据源数据快照")
    private String linkOrderSnapshot;

    @ApiModelProperty(name="linkPlatformOrderNo", value = "关联平台订单号")
    private String linkPlatformOrderNo;

    @ApiModelProperty(name="linkShopId", value = "关联店铺id")
    private Long linkShopId;

    @ApiModelProperty(name="shipmentEnterpriseCode", value = "物流商编码code")
    private String shipmentEnterpriseCode;

    /**
     * The annotation marks this warehouse value as unrelated to any other rdc field.
     */
    @ApiModelProperty(name="storagePlace", value = "csp传下来的rdc物理仓(与rdc字段无关)")
    private String storagePlace;

    @ApiModelProperty(name="organizationId", value = "组织id")
    private Long organizationId;

    @ApiModelProperty(name="organizationCode", value = "组织code")
    private String organizationCode;

    @ApiModelProperty(name="organizationName", value = "组织名称")
    private String organizationName;

    /**
     * Sourcing kind is an Integer code, for example 2 for order sourcing, and no range check
     * applies here.
     */
    @ApiModelProperty(name="sourceType", value = "寻源类型 0-配货寻源，1-补货寻源，2-订单寻源")
    private Integer sourceType;

    @ApiModelProperty(name="cargoEscheatageCode", value = "货权组织编码。指定发货仓所属组织")
    private String cargoEscheatageCode;

    /**
     * Encoded as 0 for offline and 1 for online; other integers are not rejected by this class.
     */
    @ApiModelProperty(name="isOnline", value = "线上/线下：0：线下 1: 线上")
    private Integer isOnline;
}
