/*
 * Request for order priority rules: an id, an enable flag documented as 0 for off and 1 for on,
 * and paging. status is an Integer, so null means no status was given, which differs from 0.
 */
package com.brasanor.cube.center.source.api.dto.request;

import com.brasanor.dto.RequestDto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.Setter;

/**
 * 订单优先级规则请求参数
 */
@Getter
@Setter
@ApiModel(value = "OrderPriorityRuleReqDto", description = "订单优先级规则请求参数")
public class OrderPriorityRuleReqDto extends RequestDto {

    @ApiModelProperty(name = "id", value = "")
    private Long id;

    @ApiModelProperty(name = "status", value = "是否启用：0否 1是")
    private Integer status;

    @ApiModelProperty(name = "pageNum", value = "当前页")
    private Integer pageNum;

    @ApiModelProperty(name = "pageSize", value = "每页记录数")
    private Integer pageSize;
}
