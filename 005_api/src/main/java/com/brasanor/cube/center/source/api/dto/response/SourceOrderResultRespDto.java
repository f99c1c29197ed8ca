/*
 * Sourcing result response that adds per-item sourcing results and an in-transit pre-emption flag
 * to the inherited order detail fields. The flag starts as false, so a result that never sets it
 * reports false rather than null.
 */
package com.brasanor.cube.center.source.api.dto.response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

/**
 * <p>
 * 寻源单结果
 * </p>
 *
 * @Description: 寻源单结果
 */
@Data
@ApiModel(value = "SourceOrderResultRespDto", description = "寻源单结果")
public class SourceOrderResultRespDto extends OrderDetailRespDto {

    @ApiModelProperty(name = "orderItemResultRespDtoList", value = "寻源商品结果明细集合")
    private List<OrderItemResultRespDto> orderItemResultRespDtoList;

    /**
     * 是否在途预占
     */
    @ApiModelProperty(name = "是否在途预占", value = "是否在途预占 预占逻辑仓库存使用")
    private Boolean intransitPreemptFlag = false;

}
