/*
 * Response form of a global no-split whitelist entry, carrying only its id and customerId. The
 * list, operator and paging fields exist only on the request side.
 */
package com.brasanor.cube.center.source.api.dto.response;

import com.brasanor.dto.BaseRespDto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.Setter;

/**
 * 全局不拆单白名单
 */
@Getter
@Setter
@ApiModel(value = "DismantleWhiteRespDto", description = "全局不拆单白名单")
public class DismantleWhiteRespDto extends BaseRespDto {

    @ApiModelProperty(name = "id", value = "")
    private Long id;

    @ApiModelProperty(name = "customerId", value = "客户id")
    private Long customerId;
}
