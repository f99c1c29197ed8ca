/*
 * Extends PcpOpenapiLogReqDto with text fields that describe a system interface call: its code,
 * business type, type, external system, document type and call direction. Lombok's @Data generates
 * the getters, setters, equals, hashCode and toString, and the Swagger annotations describe each
 * field in the API model.
 */
package com.brasanor.cube.center.track.api.dto.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * pcp系统接口日志请求
 */
@Data
@ApiModel(value = "PcpSystemApiLogRespDto", description = "pcp系统接口日志请求")
public class PcpSystemApiLogReqDto extends PcpOpenapiLogReqDto {

    @ApiModelProperty(name = "apiCode", value = "接口编码")
    private String apiCode;

    @ApiModelProperty(name = "apiBizTypeName", value = "接口业务类型名称")
    private String apiBizTypeName;

    @ApiModelProperty(name = "apiTypeName", value = "接口类型名称")
    private String apiTypeName;

    @ApiModelProperty(name = "apiSystemCode", value = "外部系统编码")
    private String apiSystemCode;

    @ApiModelProperty(name = "apiSystemName", value = "外部系统名称")
    private String apiSystemName;

    @ApiModelProperty(name = "apiNoTypeName", value = "接口单据类型名称")
    private String apiNoTypeName;

    @ApiModelProperty(name = "apiNoType", value = "接口单据类型")
    private String apiNoType;

    /**
     * Per its description, this holds REQUESTER or RECEIVER as plain text, but the field accepts
     * any string.
     */
    @ApiModelProperty(name = "apiOptType", value = "接口调用类型（REQUESTER：请求方、RECEIVER：接收方）")
    private String apiOptType;

    private String eqApiBizNo;

    private String eqApiCode;

}
