/*
 * Request body carrying a sourcing order's result: a non-empty item list and a non-null delivery
 * address, both checked when the object is bean-validated, plus a re-sourcing flag, on top of the
 * fields inherited from OrderReqDto.
 */
package com.brasanor.cube.center.source.api.dto.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;

import lombok.Data;
import lombok.EqualsAndHashCode;

@ApiModel(value = "SourceOrderResultReqDto", description = "寻源单结果")
@Data
@EqualsAndHashCode(callSuper = false)
public class SourceOrderResultReqDto extends OrderReqDto {
    /**
     * 寻源单据商品集合
     */
    @ApiModelProperty(name = "orderItemReqDtoList", value = "寻源单商品集合")
    @NotEmpty(message = "寻源单商品集合不能为空")
    private List<OrderItemReqDto> orderItemReqDtoList;

    /**
     * 收货地址
     */
    @ApiModelProperty(name = "orderAddrReqDto", value = "寻源单收货地址")
    @NotNull(message = "寻源单收货地址不能为空")
    private OrderAddrReqDto orderAddrReqDto;

    /**
     * A primitive boolean initialised to false, so a request that omits it means no re-sourcing,
     * and the flag can never be null.
     */
    @ApiModelProperty(name = "reSource", value = "是否重新寻源")
    private boolean reSource = false;
}
