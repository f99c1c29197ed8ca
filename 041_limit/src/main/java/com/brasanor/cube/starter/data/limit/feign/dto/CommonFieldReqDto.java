package com.brasanor.cube.starter.data.limit.feign.dto;

import io.swagger.annotations.ApiModel;

/**
 * @description 通用字段请求对象
 */
@ApiModel(value = "CommonFieldReqDto", description = "通用字段请求对象")
public class CommonFieldReqDto extends BaseFieldReqDto {

}
