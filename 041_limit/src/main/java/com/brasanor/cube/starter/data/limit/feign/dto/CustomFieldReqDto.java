/*
 * Extends the base field rule with the domain and entity it belongs to. The response advice
 * appends these rules after the common ones and matches them only by code, so a custom rule whose
 * code duplicates a common rule is dropped there, and the domain and entity values are not
 * consulted.
 */
package com.brasanor.cube.starter.data.limit.feign.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * @description 自定义字段请求对象
 */
@ApiModel(value = "CustomFieldReqDto", description = "自定义字段请求对象")
public class CustomFieldReqDto extends BaseFieldReqDto {

    @ApiModelProperty(value = "领域编码，必填")
    private String domainCode;

    @ApiModelProperty(value = "实体编码，必填")
    private String entityCode;

    @ApiModelProperty(value = "实体名称，必填")
    private String entityName;

    public void setDomainCode(String domainCode) {
        this.domainCode = domainCode;
    }

    public String getDomainCode() {
        return domainCode;
    }

    public void setEntityCode(String entityCode) {
        this.entityCode = entityCode;
    }

    public String getEntityCode() {
        return entityCode;
    }

    public void setEntityName(String entityName) {
        this.entityName = entityName;
    }

    public String getEntityName() {
        return entityName;
    }
}
