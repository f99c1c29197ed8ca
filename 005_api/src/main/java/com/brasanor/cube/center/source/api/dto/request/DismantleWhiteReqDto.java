/*
 * Carries the request parameters for the global no-split whitelist, keyed by customer. Lombok
 * generates the accessors, and the Swagger annotations only document the fields. A caller can give
 * one customerId or a customerIds list, along with an operator and paging values.
 */
package com.brasanor.cube.center.source.api.dto.request;

import com.brasanor.dto.RequestDto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.Setter;

import java.util.List;

/**
 * 全局不拆单白名单请求参数
 */
@Getter
@Setter
@ApiModel(value = "DismantleWhiteReqDto", description = "全局不拆单白名单请求参数")
public class DismantleWhiteReqDto extends RequestDto {

    @ApiModelProperty(name = "id", value = "")
    private Long id;

    @ApiModelProperty(name = "customerId", value = "客户id")
    private Long customerId;

    @ApiModelProperty(name = "customerIds", value = "客户id集合")
    private List<Long> customerIds;

    @ApiModelProperty(name = "operator", value = "操作人")
    private String operator;

    /**
     * pageNum and pageSize are boxed Integers, so an unset value arrives as null, not zero.
     */
    @ApiModelProperty(name = "pageNum", value = "当前页")
    private Integer pageNum;

    @ApiModelProperty(name = "pageSize", value = "每页记录数")
    private Integer pageSize;
}
