/*
 * Describes one item blacklist entry of a strategy: the item by name and SKU code, the batch, and
 * the receiving provinces it applies to.
 */
package com.brasanor.cube.center.source.api.dto.request;

import com.brasanor.cube.center.source.api.dto.response.ClueItemBlackListCityDto;
import com.brasanor.dto.RequestDto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.Setter;

import java.util.List;

/**
 * 寻源策略商品黑名单请求参数
 */
@Getter
@Setter
@ApiModel(value = "ClueWarehouseItemBlackListReqDto", description = "寻源策略商品黑名单请求参数")
public class ClueWarehouseItemBlackListReqDto extends RequestDto {

    @ApiModelProperty(name = "id", value = "主键")
    private Long id;

    @ApiModelProperty(name = "sgClueId", value = "策略id")
    private Long sgClueId;

    @ApiModelProperty(name = "itemName", value = "商品名称")
    private String itemName;

    @ApiModelProperty(name = "skuCode", value = "商品长编码")
    private String skuCode;

    @ApiModelProperty(name = "batchNo", value = "批次")
    private String batchNo;

    /**
     * Province list serialised to a JSON string; receiveCityCodeList carries provinces as typed
     * objects.
     */
    @ApiModelProperty(name = "receiveCity", value = "收货省份，list转json格式")
    private String receiveCity;

    /**
     * The element type comes from the response DTO package.
     */
    @ApiModelProperty(name = "receiveCityCodeList", value = "收货省份list")
    private List<ClueItemBlackListCityDto> receiveCityCodeList;
}
