/*
 * A sourcing order as returned to callers. It holds its number, status, type, failure reason and
 * split flag, then the linked originating document's channel, customer, default logical warehouse,
 * channel warehouse and raw snapshot. It also carries the carrier, organization, sourcing type and
 * online flag.
 */
package com.brasanor.cube.center.source.api.dto.response;

import com.brasanor.dto.BaseRespDto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.Setter;

import java.math.BigDecimal;

/**
 * 寻源单
 */
@Getter
@Setter
@ApiModel(value = "OrderRespDto", description = "寻源单")
public class OrderRespDto extends BaseRespDto {

    @ApiModelProperty(name = "id", value = "")
    private Long id;

    @ApiModelProperty(name = "sgOrderNo", value = "寻源单号")
    private String sgOrderNo;

    /**
     * sgStatus is a String documented as WAIT_SOURCE, SOURCING, SOURCE_FAIL, SOURCE_SUCCESS,
     * CANCEL or ABOLISH.
     */
    @ApiModelProperty(name = "sgStatus", value = "寻源状态，WAIT_SOURCE:待寻源、SOURCING:寻源中、SOURCE_FAIL:寻源失败、SOURCE_SUCCESS:寻源成功、CANCEL:已取消、ABOLISH:已作废")
    private String sgStatus;

    @ApiModelProperty(name = "sgType", value = "策略类型,WAREHOUSE:仓库、REQUISITION:门店要货")
    private String sgType;

    @ApiModelProperty(name = "sgFailResultDesc", value = "寻源失败原因描述")
    private String sgFailResultDesc;

    /**
     * sgSourceCanSplit is 0 when splitting is not allowed and 1 when it is. As an Integer it can
     * also be null, which matches neither.
     */
    @ApiModelProperty(name = "sgSourceCanSplit", value = "是否允许拆单标识：0：不允许，1：允许")
    private Integer sgSourceCanSplit;

    @ApiModelProperty(name = "linkOrderNo", value = "关联单据号")
    private String linkOrderNo;

    @ApiModelProperty(name = "linkOrderType", value = "关联单据类型，订单类型枚举")
    private String linkOrderType;

    /**
     * linkOrderTotalItemNum is the BigDecimal total of item quantities on the linked document, so
     * fractional quantities stay exact.
     */
    @ApiModelProperty(name = "linkOrderTotalItemNum", value = "关联单据商品总数量")
    private BigDecimal linkOrderTotalItemNum;

    /**
     * Channel, customer, default logical warehouse and channel warehouse each appear as an id with
     * its code or name beside it. Nothing in this class keeps these pairs consistent.
     */
    @ApiModelProperty(name = "linkOrderChannelId", value = "关联单据订单渠道id")
    private Long linkOrderChannelId;

    @ApiModelProperty(name = "linkOrderChannelCode", value = "关联单据订单渠道code")
    private String linkOrderChannelCode;

    @ApiModelProperty(name = "linkOrderChannelName", value = "关联单据订单渠道名称")
    private String linkOrderChannelName;

    @ApiModelProperty(name = "linkOrderCustomerId", value = "关联单据客户id")
    private Long linkOrderCustomerId;

    @ApiModelProperty(name = "linkOrderCustomerName", value = "关联单据客户名称")
    private String linkOrderCustomerName;

    @ApiModelProperty(name = "linkOrderLogicWarehouseId", value = "关联单据默认逻辑仓id")
    private Long linkOrderLogicWarehouseId;

    @ApiModelProperty(name = "linkOrderLogicWarehouseCode", value = "关联单据默认逻辑仓code")
    private String linkOrderLogicWarehouseCode;

    @ApiModelProperty(name = "linkOrderLogicWarehouseName", value = "关联单据默认逻辑仓名称")
    private String linkOrderLogicWarehouseName;

    @ApiModelProperty(name = "linkOrderChannelWarehouseId", value = "关联单据渠道仓id")
    private Long linkOrderChannelWarehouseId;

    @ApiModelProperty(name = "linkOrderChannelWarehouseCode", value = "关联单据渠道仓code")
    private String linkOrderChannelWarehouseCode;

    @ApiModelProperty(name = "linkOrderChannelWarehouseName", value = "关联单据渠道仓名称")
    private String linkOrderChannelWarehouseName;

    /**
     * linkOrderSnapshot holds the linked document's source data as a single String.
     */
    @ApiModelProperty(name = "linkOrderSnapshot", value = "关联单据源数据快照")
    private String linkOrderSnapshot;

    @ApiModelProperty(name = "linkPlatformOrderNo", value = "关联平台订单号")
    private String linkPlatformOrderNo;

    @ApiModelProperty(name = "linkShopId", value = "关联店铺id")
    private Long linkShopId;

    @ApiModelProperty(name = "shipmentEnterpriseCode", value = "物流商编码code")
    private String shipmentEnterpriseCode;

    @ApiModelProperty(name = "storagePlace", value = "")
    private String storagePlace;

    @ApiModelProperty(name = "organizationId", value = "组织id")
    private Long organizationId;

    @ApiModelProperty(name = "organizationCode", value = "组织code")
    private String organizationCode;

    @ApiModelProperty(name = "organizationName", value = "组织名称")
    private String organizationName;

    /**
     * sourceType is numeric, with 0 for allocation sourcing, 1 for replenishment sourcing and 2
     * for order sourcing. It is separate from sgType, a String holding WAREHOUSE or REQUISITION
     * for the strategy type.
     */
    @ApiModelProperty(name = "sourceType", value = "寻源类型 0-配货寻源，1-补货寻源，2-订单寻源")
    private Integer sourceType;

    /**
     * cargoEscheatageCode is documented as the organization code that the designated delivery
     * warehouse belongs to.
     */
    @ApiModelProperty(name = "cargoEscheatageCode", value = "货权组织编码。指定发货仓所属组织")
    private String cargoEscheatageCode;

    /**
     * isOnline is 0 for offline and 1 for online.
     */
    @ApiModelProperty(name = "isOnline", value = "线上/线下：0：线下 1: 线上")
    private Integer isOnline;
}
