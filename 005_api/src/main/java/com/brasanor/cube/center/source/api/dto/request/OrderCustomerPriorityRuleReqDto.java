/*
 * Query or save parameters for one customer entry under an order priority rule, linking ruleId to
 * a customerCode, plus paging. OrderCustomerPriorityRuleRespDto returns the same identity fields.
 */
package com.brasanor.cube.center.source.api.dto.request;

import com.brasanor.dto.RequestDto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.Setter;

/**
 * 订单客户优先级规则请求参数
 */
@Getter
@Setter
@ApiModel(value = "OrderCustomerPriorityRuleReqDto", description = "订单客户优先级规则请求参数")
public class OrderCustomerPriorityRuleReqDto extends RequestDto {

    @ApiModelProperty(name = "id", value = "")
    private Long id;

    @ApiModelProperty(name = "ruleId", value = "订单优先级规则id")
    private Long ruleId;

    @ApiModelProperty(name = "customerCode", value = "客户编码")
    private String customerCode;

    @ApiModelProperty(name = "pageNum", value = "当前页")
    private Integer pageNum;

    @ApiModelProperty(name = "pageSize", value = "每页记录数")
    private Integer pageSize;
}
