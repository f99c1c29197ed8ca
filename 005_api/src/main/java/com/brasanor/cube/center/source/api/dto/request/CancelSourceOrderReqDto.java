/*
 * Carries a request to cancel one source order: its id and a free-text remark. Lombok generates
 * the getters and setters, and Swagger documents each field.
 */
package com.brasanor.cube.center.source.api.dto.request;

import com.brasanor.dto.RequestDto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.Setter;

/**
 * 取消寻源单参数
 */
@Getter
@Setter
@ApiModel(value = "CancelSourceOrderReqDto", description = "取消寻源单参数")
public class CancelSourceOrderReqDto extends RequestDto {

    @ApiModelProperty(name = "sgOrderId", value = "寻源单id")
    private Long sgOrderId;

    @ApiModelProperty(name = "cancelRemark", value = "取消备注")
    private String cancelRemark;
}
