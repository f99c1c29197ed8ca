/*
 * Carries one field-permission rule: the field code and name, its visibility status, limit way and
 * masking rule. FieldLimitResponseBodyAdvice keys these rules by code and passes each matched rule
 * whole to the mix-value generator.
 */
package com.brasanor.cube.starter.data.limit.feign.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.NotEmpty;

/**
 * @description 基础字段请求对象
 */
@ApiModel(value = "BaseFieldReqDto", description = "基础字段请求对象")
public class BaseFieldReqDto extends BaseDto {


    /**
     * The response advice matches this code against JSON property names at any depth. When two
     * rules share a code, it keeps the first.
     */
    @NotEmpty
    @ApiModelProperty(value = "属性编码，必填")
    private String code;

    @NotEmpty
    @ApiModelProperty(value = "属性名称，必填")
    private String name;

    @ApiModelProperty(value = "状态，0受限，1可见，必填")
    private Integer status;

    @ApiModelProperty(value = "限制方式，1完全隐藏，2脱敏。状态为0受限则必填")
    private Integer limitWay;

    /**
     * It is not read directly in the shown code. It travels with the whole rule into
     * generateMixValue when a matching property is masked.
     */
    @ApiModelProperty(value = "脱敏规则，1星号替换，2姓名脱敏，3手机号脱敏，4邮箱脱敏，5身份证脱敏。默认1")
    private Integer desenRule;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getLimitWay() {
        return limitWay;
    }

    public void setLimitWay(Integer limitWay) {
        this.limitWay = limitWay;
    }

    public Integer getDesenRule() {
        return desenRule;
    }

    public void setDesenRule(Integer desenRule) {
        this.desenRule = desenRule;
    }
}
