/*
 * One applicable-attribute entry of a distribution strategy. sgClueId ties it to the strategy,
 * sgRuleId optionally ties it to a sub-rule, and sgRuleRange (CLUE or RULE) tells which of the two
 * scopes it belongs to.
 */
package com.brasanor.cube.center.source.api.dto.request;

import com.brasanor.dto.RequestDto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.Setter;

/**
 * 分销策略适用属性请求参数
 */
@Getter
@Setter
@ApiModel(value = "DistributionClueSuitReqDto", description = "分销策略适用属性请求参数")
public class DistributionClueSuitReqDto extends RequestDto {

    @ApiModelProperty(name = "id", value = "主键ID")
    private Long id;

    @ApiModelProperty(name = "sgClueId", value = "策略id")
    private Long sgClueId;

    @ApiModelProperty(name = "sgRuleId", value = "子规则id")
    private Long sgRuleId;

    @ApiModelProperty(name = "sgRuleRange", value = "规则类型，CLUE:策略、RULE:子规则")
    private String sgRuleRange;

    /**
     * sgSuitMatchCode is documented as select type, type and key joined together, e.g. SELECT,
     * HIT_CUSTOMER and a customer key. This class does not build it, so it can disagree with the
     * three separate fields below.
     */
    @ApiModelProperty(name = "sgSuitMatchCode", value = "适用匹配code（select_type+type+key）")
    private String sgSuitMatchCode;

    @ApiModelProperty(name = "sgSuitKey", value = "适用属性key")
    private String sgSuitKey;

    @ApiModelProperty(name = "sgSuitType", value = "适用属性类型，HIT_ORGANIZATION:适用销售组织;HIT_ORDER_TYPE:适用单据类型;HIT_CUSTOMER:适用客户")
    private String sgSuitType;

    @ApiModelProperty(name = "sgSuitSelectType", value = "适用属性选择类型，ALL:全选、SELECT:部分")
    private String sgSuitSelectType;

    @ApiModelProperty(name = "enableStatus", value = "适用属性启用状态，ENABLE:启用、DISABLE:禁用")
    private String enableStatus;
}
