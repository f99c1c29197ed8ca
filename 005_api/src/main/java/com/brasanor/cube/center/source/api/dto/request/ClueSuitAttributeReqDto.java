/*
 * Describes one applicable attribute of a strategy: the owning strategy, the attribute type,
 * whether all or some values are selected, and the key of the selected value.
 */
package com.brasanor.cube.center.source.api.dto.request;

import com.brasanor.dto.RequestDto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.Setter;

/**
 * 寻源策略适用属性请求参数
 */
@Getter
@Setter
@ApiModel(value = "ClueSuitAttributeReqDto", description = "寻源策略适用属性请求参数")
public class ClueSuitAttributeReqDto extends RequestDto {

    @ApiModelProperty(name = "id", value = "")
    private Long id;

    @ApiModelProperty(name = "sgClueId", value = "策略id")
    private Long sgClueId;

    /**
     * Composite code combining sgSuitSelectType, sgSuitType and sgSuitKey, per the field doc.
     */
    @ApiModelProperty(name = "sgSuitMatchCode", value = "适用匹配code（select_type+type+key）")
    private String sgSuitMatchCode;

    @ApiModelProperty(name = "sgSuitKey", value = "适用属性key")
    private String sgSuitKey;

    @ApiModelProperty(name = "sgSuitType", value = "适用属性类型，HIT_CHANNEL:适用渠道、HIT_ORDER_TYPE:适用单据类型、HIT_CUSTOMER:适用客户、HIT_WAREHOUSE:适用仓库")
    private String sgSuitType;

    @ApiModelProperty(name = "sgSuitSelectType", value = "适用属性选择类型，ALL:全选、SELECT:部分")
    private String sgSuitSelectType;
}
