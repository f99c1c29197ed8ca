/*
 * Carries one item-blacklist entry of a sourcing strategy back to API callers: its ids, item name,
 * SKU code, batch number and the receiving areas it covers. Lombok's @Data generates the getters,
 * setters, equals and hashCode, and the class holds no logic of its own.
 */
package com.brasanor.cube.center.source.api.dto.response;

import com.brasanor.dto.BaseRespDto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

/**
 * <p>
 * 商品黑名单实体DTO
 * </p>
 *
 */
@ApiModel(value = "ClueWarehouseItemBlackListRespDto", description = "寻源策略分组配置子规则-商品黑名")
@Data
public class ClueWarehouseItemBlackListRespDto extends BaseRespDto {
    /**
     * 主键
     */
    @ApiModelProperty(name = "id", value = "主键")
    private Long id;
    /**
     * 策略id
     */
    @ApiModelProperty(name = "sgClueId", value = "策略id")
    private Long sgClueId;
    /**
     * 商品名称
     */
    @ApiModelProperty(name = "itemName", value = "商品名称")
    private String itemName;
    /**
     * 商品长编码
     */
    @ApiModelProperty(name = "skuCode", value = "商品长编码")
    private String skuCode;
    /**
     * 批次
     */
    @ApiModelProperty(name = "batchNo", value = "批次")
    private String batchNo;

    /**
     * Per its API description, this holds the receiving-area list serialized as one JSON string.
     */
    @ApiModelProperty(name = "receiveCity", value = "收货省份，list转json格式")
    private String receiveCity;

    /**
     * The receiving areas as a structured list; nothing in this class keeps it in step with
     * receiveCity.
     */
    @ApiModelProperty(name = "receiveCityCodeList", value = "收货省份list")
    private List<ClueItemBlackListCityDto> receiveCityCodeList;
}
