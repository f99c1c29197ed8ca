package com.brasanor.cube.center.source.api.dto.request;

import com.brasanor.dto.RequestDto;

import io.swagger.annotations.ApiModel;
import lombok.Getter;
import lombok.Setter;

/**
 * 寻源策略适用属性条件参数
 */
@Getter
@Setter
@ApiModel(value = "ClueSuitAttributeConditionReqDto", description = "寻源策略适用属性条件参数")
public class ClueSuitAttributeConditionReqDto extends RequestDto {
}
