/*
 * Response of the field-rule query, split into common and custom rule lists. queryFieldRule
 * concatenates them, common first, and skips a list that is null or empty. The response advice
 * returns any response whose data has this class's simple name without masking it.
 */
package com.brasanor.cube.starter.data.limit.feign.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

/**
 * @description 字段权限规则查询响应对象
 */
@ApiModel(value = "UserFieldLimitRuleQueryRespDto", description = "字段权限规则查询响应对象")
public class UserFieldLimitRuleQueryRespDto extends BaseDto {

    /**
     * 通用字段设置
     */
    @ApiModelProperty("通用字段设置")
    private List<CommonFieldReqDto> commonFields;

    /**
     * 自定义字段设置
     */
    @ApiModelProperty("自定义字段设置")
    private List<CustomFieldReqDto> customFields;

    public List<CommonFieldReqDto> getCommonFields() {
        return commonFields;
    }

    public void setCommonFields(List<CommonFieldReqDto> commonFields) {
        this.commonFields = commonFields;
    }

    public List<CustomFieldReqDto> getCustomFields() {
        return customFields;
    }

    public void setCustomFields(List<CustomFieldReqDto> customFields) {
        this.customFields = customFields;
    }
}
