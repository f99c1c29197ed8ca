/*
 * Declares a lookup contract that turns one openapi code into the descriptive strings of an
 * interface call: its name, business type code and name, peripheral system code and name, business
 * number type code and name, and operation type. OpenapiOptLog names an implementing class through
 * its openapiDefineClass element.
 */
package com.brasanor.cube.component.track.commons.aspect.annotation;

import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.NotNull;

public interface OpenapiDefine {

    /**
     * 接口名称
     */
    @ApiModelProperty(name = "apiTypeName", value = "接口名称")
    String apiTypeName(@NotNull String openapiCode);

    /**
     * 接口业务类型编码
     */
    @ApiModelProperty(name = "apiBizTypeCode", value = "接口业务类型编码")
    String apiBizTypeCode(@NotNull String openapiCode);

    /**
     * 接口业务类型名称
     */
    @ApiModelProperty(name = "apiBizTypeName", value = "接口业务类型名称")
    String apiBizTypeName(@NotNull String openapiCode);

    /**
     * 接口对接外围系统编码
     */
    @ApiModelProperty(name = "apiSystemCode", value = "接口对接外围系统编码")
    String apiSystemCode(@NotNull String openapiCode);

    /**
     * 接口对接外围系统名称
     */
    @ApiModelProperty(name = "apiSystemName", value = "接口对接外围系统名称")
    String apiSystemName(@NotNull String openapiCode);

    /**
     * 接口业务单号类型
     */
    @ApiModelProperty(name = "apiNoType", value = "接口业务单号类型编码")
    String apiNoType(@NotNull String openapiCode);

    /**
     * 接口业务单号类型
     */
    @ApiModelProperty(name = "apiNoTypeName", value = "接口业务单号类型名称")
    String apiNoTypeName(@NotNull String openapiCode);

    /**
     * 接口操作类型
     */
    @ApiModelProperty(name = "apiOptType", value = "接口操作类型")
    String apiOptType(@NotNull String openapiCode);
}
