/*
 * Wraps the applicable attributes to add when a strategy is modified. The add list holds the same
 * element type that the create request lists directly.
 */
package com.brasanor.cube.center.source.api.dto.request;

import com.brasanor.dto.RequestDto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.Setter;

import java.util.List;

/**
 * 寻源策略适用属性修改参数
 */
@Getter
@Setter
@ApiModel(value = "ClueSuitAttributeModifyReqDto", description = "寻源策略适用属性修改参数")
public class ClueSuitAttributeModifyReqDto extends RequestDto {

    @ApiModelProperty(name = "add", value = "新增的适用属性")
    private List<ClueSuitAttributeReqDto> add;
}
