/*
 * Holds one city code for a delivery city on an item blacklist. Unlike the other response types
 * here, it extends no base class.
 */
package com.brasanor.cube.center.source.api.dto.response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.Setter;

/**
 * 商品黑名单收货城市
 */
@Getter
@Setter
@ApiModel(value = "ClueItemBlackListCityDto", description = "商品黑名单收货城市")
public class ClueItemBlackListCityDto {

    @ApiModelProperty(name = "code", value = "城市编码")
    private String code;
}
