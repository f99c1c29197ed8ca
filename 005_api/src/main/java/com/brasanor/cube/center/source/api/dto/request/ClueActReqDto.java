/*
 * Request body for creating a source-finding strategy. It extends the strategy's scalar fields
 * with eight lists of applicable attributes and three nested lists for the warehouse blacklist,
 * warehouse groups and item blacklist. Warehouse groups nest further: each holds rules, and each
 * rule holds delivery warehouses, so one request can describe a whole strategy tree.
 */
package com.brasanor.cube.center.source.api.dto.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.Setter;

import java.util.List;

/**
 * 寻源策略新增参数
 */
@Getter
@Setter
@ApiModel(value = "ClueActReqDto", description = "寻源策略新增参数")
public class ClueActReqDto extends ClueReqDto {

    /**
     * Every applicable-attribute list shares one element type; the element's sgSuitType tells
     * which dimension it belongs to.
     */
    @ApiModelProperty(name = "suitChannelList", value = "适用渠道")
    private List<ClueSuitAttributeReqDto> suitChannelList;

    @ApiModelProperty(name = "suitWarehouseList", value = "适用仓库")
    private List<ClueSuitAttributeReqDto> suitWarehouseList;

    @ApiModelProperty(name = "suitCustomerList", value = "适用客户")
    private List<ClueSuitAttributeReqDto> suitCustomerList;

    @ApiModelProperty(name = "suitOrderTypeList", value = "适用订单类型")
    private List<ClueSuitAttributeReqDto> suitOrderTypeList;

    @ApiModelProperty(name = "suitShopList", value = "适用店铺")
    private List<ClueSuitAttributeReqDto> suitShopList;

    @ApiModelProperty(name = "suitOrganizationList", value = "适用组织")
    private List<ClueSuitAttributeReqDto> suitOrganizationList;

    @ApiModelProperty(name = "suitChannelWarehouseList", value = "适用渠道仓")
    private List<ClueSuitAttributeReqDto> suitChannelWarehouseList;

    @ApiModelProperty(name = "suitVirtualWarehouseList", value = "适用虚仓")
    private List<ClueSuitAttributeReqDto> suitVirtualWarehouseList;

    @ApiModelProperty(name = "clueDeliveryWarehouseBlackReqDtoList", value = "发货仓黑名单集合")
    private List<ClueDeliveryWarehouseBlackReqDto> clueDeliveryWarehouseBlackReqDtoList;

    /**
     * Elements carry their own rule lists directly, unlike the modify request, which wraps groups
     * in an add container.
     */
    @ApiModelProperty(name = "clueWarehouseGroupActReqDtoList", value = "仓库分组配置集合")
    private List<ClueWarehouseGroupActReqDto> clueWarehouseGroupActReqDtoList;

    @ApiModelProperty(name = "clueItemBlacklist", value = "商品黑名单集合")
    private List<ClueWarehouseItemBlackListReqDto> clueItemBlacklist;
}
