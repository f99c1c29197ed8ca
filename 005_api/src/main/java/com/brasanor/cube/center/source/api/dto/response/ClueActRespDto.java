/*
 * Response payload for one sourcing strategy and everything it applies to. It inherits the scalar
 * strategy settings from ClueRespDto and adds lists for the channels, order types, customers,
 * warehouses, shops, organizations, channel warehouses and supply warehouses it covers. It also
 * carries a delivery-warehouse blacklist, warehouse group settings and an item blacklist. The
 * applicability lists all share the element type ClueSuitAttributeRespDto, so one attribute shape
 * serves every dimension.
 */
package com.brasanor.cube.center.source.api.dto.response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

@Data
@ApiModel (value="ClueActRespDto", description="寻源策略操作请求对象")
public class ClueActRespDto extends ClueRespDto {

    /**
     * 适用渠道集合
     */
    @ApiModelProperty(name = "suitChannelList", value = "适用渠道集合")
    private List<ClueSuitAttributeRespDto> suitChannelList;

    /**
     * 适用单据类型集合
     */
    @ApiModelProperty(name = "suitOrderTypeList", value = "适用单据类型集合")
    private List<ClueSuitAttributeRespDto> suitOrderTypeList;

    /**
     * 适用客户集合
     */
    @ApiModelProperty(name = "suitCustomerList", value = "适用客户集合")
    private List<ClueSuitAttributeRespDto> suitCustomerList;

    /**
     * 适用仓库集合
     */
    @ApiModelProperty(name = "suitWarehouseList", value = "适用仓库集合")
    private List<ClueSuitAttributeRespDto> suitWarehouseList;

    /**
     * 适用店铺集合
     */
    @ApiModelProperty(name = "suitShopList", value = "适用店铺集合")
    private List<ClueSuitAttributeRespDto> suitShopList;

    /**
     * 发货仓黑名单
     */
    @ApiModelProperty(name = "clueDeliveryWarehouseBlackRespDto", value = "仓库发货仓黑名单集合")
    private List<ClueDeliveryWarehouseBlackRespDto> clueDeliveryWarehouseBlackRespDto;

    /**
     * 仓库分组配置集合
     */
    @ApiModelProperty(name = "clueWarehouseGroupOptReqDtoList", value = "仓库分组配置集合")
    private List<ClueWarehouseGroupActRespDto> clueWarehouseGroupActRespDtoList;

    /**
     * 适用组织
     */
    @ApiModelProperty(name = "suitOrganizationList", value = "适用组织集合")
    private List<ClueSuitAttributeRespDto> suitOrganizationList;

    /**
     * 适用渠道仓
     */
    @ApiModelProperty(name = "suitChannelWarehouseList", value = "适用渠道仓集合")
    private List<ClueSuitAttributeRespDto> suitChannelWarehouseList;

    /**
     * 适用虚拟仓
     */
    @ApiModelProperty(name = "suitVirtualWarehouseList", value = "适用供货仓集合")
    private List<ClueSuitAttributeRespDto> suitVirtualWarehouseList;
    /**
     * 商品黑名单
     */
    @ApiModelProperty(name = "clueItemBlacklist", value = "商品黑名单")
    private List<ClueWarehouseItemBlackListRespDto> clueItemBlacklist;
}
