/*
 * Response carrier for one applicability attribute of an automatic allocation strategy, extending
 * ResponseDto and holding nine plain fields with paired setters and getters and no other logic.
 * The Swagger annotations supply the API documentation text for each field, including the code
 * values that the string fields are expected to hold. None of the setters validate anything, so
 * any string, or null, is stored exactly as passed in.
 */
package com.brasanor.cube.center.source.api.dto.response;

import com.brasanor.dto.ResponseDto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * 自动配货策略适用属性Eo对象
 *
 */
@ApiModel(value = "DistributionClueSuitRespDto", description = "自动配货策略适用属性Eo对象")
public class DistributionClueSuitRespDto extends ResponseDto {

    @ApiModelProperty(name = "id", value = "主键ID")
    private Long id;

    /**
     * Strategy the attribute belongs to; sgRuleId below is the sub-rule id, and sgRuleRange
     * records which of the two levels the row applies to.
     */
    @ApiModelProperty(name = "sgClueId", value = "策略id")
    private Long sgClueId;

    @ApiModelProperty(name = "sgRuleId", value = "子规则id")
    private Long sgRuleId;

    /**
     * The documented values are CLUE for a whole strategy and RULE for a sub-rule; the field is a
     * free String, so nothing here rejects other values.
     */
    @ApiModelProperty(name = "sgRuleRange", value = "规则类型，CLUE:策略、RULE:子规则")
    private String sgRuleRange;

    /**
     * Documented as a combination of the select type, the type and the key, but this class never
     * builds it, so changing sgSuitKey, sgSuitType or sgSuitSelectType leaves this value
     * untouched.
     */
    @ApiModelProperty(name = "sgSuitMatchCode", value = "适用匹配code（select_type+type+key）")
    private String sgSuitMatchCode;

    @ApiModelProperty(name = "sgSuitKey", value = "适用属性key")
    private String sgSuitKey;

    /**
     * Documented values are HIT_ORGANIZATION (sales organization), HIT_ORDER_TYPE (document type)
     * and HIT_CUSTOMER (customer).
     */
    @ApiModelProperty(name = "sgSuitType", value = "适用属性类型，HIT_ORGANIZATION:适用销售组织;HIT_ORDER_TYPE:适用单据类型;HIT_CUSTOMER:适用客户")
    private String sgSuitType;

    /**
     * ALL means every candidate of the type applies and SELECT means only chosen ones, according
     * to the documented values.
     */
    @ApiModelProperty(name = "sgSuitSelectType", value = "适用属性选择类型，ALL:全选、SELECT:部分")
    private String sgSuitSelectType;

    /**
     * Documented values are ENABLE and DISABLE; a null status is also accepted.
     */
    @ApiModelProperty(name = "enableStatus", value = "适用属性启用状态，ENABLE:启用、DISABLE:禁用")
    private String enableStatus;

    public void setId(Long id) {
        this.id = id;
    }

    public Long getId() {
        return this.id;
    }

    public void setSgClueId(Long sgClueId) {
        this.sgClueId = sgClueId;
    }

    public Long getSgClueId() {
        return this.sgClueId;
    }

    public void setSgRuleId(Long sgRuleId) {
        this.sgRuleId = sgRuleId;
    }

    public Long getSgRuleId() {
        return this.sgRuleId;
    }

    public void setSgRuleRange(String sgRuleRange) {
        this.sgRuleRange = sgRuleRange;
    }

    public String getSgRuleRange() {
        return this.sgRuleRange;
    }

    public void setSgSuitMatchCode(String sgSuitMatchCode) {
        this.sgSuitMatchCode = sgSuitMatchCode;
    }

    public String getSgSuitMatchCode() {
        return this.sgSuitMatchCode;
    }

    public void setSgSuitKey(String sgSuitKey) {
        this.sgSuitKey = sgSuitKey;
    }

    public String getSgSuitKey() {
        return this.sgSuitKey;
    }

    public void setSgSuitType(String sgSuitType) {
        this.sgSuitType = sgSuitType;
    }

    public String getSgSuitType() {
        return this.sgSuitType;
    }

    public void setSgSuitSelectType(String sgSuitSelectType) {
        this.sgSuitSelectType = sgSuitSelectType;
    }

    public String getSgSuitSelectType() {
        return this.sgSuitSelectType;
    }

    public void setEnableStatus(String enableStatus) {
        this.enableStatus = enableStatus;
    }

    public String getEnableStatus() {
        return this.enableStatus;
    }
}
