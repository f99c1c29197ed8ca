/*
 * Request body for modifying a source-finding strategy, shaped like the create request with one
 * difference. Each applicable-attribute field and the warehouse-group field is a single wrapper
 * object holding an add list rather than a plain list. The delivery-warehouse and item blacklists
 * remain plain lists.
 */
package com.brasanor.cube.center.source.api.dto.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.Setter;

import java.util.List;

/**
 * 寻源策略修改参数
 */
@Getter
@Setter
@ApiModel(value = "ClueModifyActReqDto", description = "寻源策略修改参数")
public class ClueModifyActReqDto extends ClueReqDto {

    /**
     * Despite the List suffix, this holds one ClueSuitAttributeModifyReqDto whose add list carries
     * the new attributes.
     */
    @ApiModelProperty(name = "suitChannelList", value = "适用渠道")
    private ClueSuitAttributeModifyReqDto suitChannelList;

    @ApiModelProperty(name = "suitWarehouseList", value = "适用仓库")
    private ClueSuitAttributeModifyReqDto suitWarehouseList;

    @ApiModelProperty(name = "suitCustomerList", value = "适用客户")
    private ClueSuitAttributeModifyReqDto suitCustomerList;

    @ApiModelProperty(name = "suitOrderTypeList", value = "适用订单类型")
    private ClueSuitAttributeModifyReqDto suitOrderTypeList;

    @ApiModelProperty(name = "suitShopList", value = "适用店铺")
    private ClueSuitAttributeModifyReqDto suitShopList;

    @ApiModelProperty(name = "suitOrganizationList", value = "适用组织")
    private ClueSuitAttributeModifyReqDto suitOrganizationList;

    @ApiModelProperty(name = "suitChannelWarehouseList", value = "适用渠道仓")
    private ClueSuitAttributeModifyReqDto suitChannelWarehouseList;

    @ApiModelProperty(name = "suitVirtualWarehouseList", value = "适用虚仓")
    private ClueSuitAttributeModifyReqDto suitVirtualWarehouseList;

    @ApiModelProperty(name = "clueDeliveryWarehouseBlackReqDtoList", value = "发货仓黑名单集合")
    private List<ClueDeliveryWarehouseBlackReqDto> clueDeliveryWarehouseBlackReqDtoList;

    /**
     * Also a single wrapper. Its added groups use the modify variant, whose rules are again
     * wrapped in an add container.
     */
    @ApiModelProperty(name = "clueWarehouseGroupActReqDtoList", value = "仓库分组配置")
    private ClueWarehouseGroupModifyReqDto clueWarehouseGroupActReqDtoList;

    @ApiModelProperty(name = "clueItemBlacklist", value = "商品黑名单集合")
    private List<ClueWarehouseItemBlackListReqDto> clueItemBlacklist;
}
