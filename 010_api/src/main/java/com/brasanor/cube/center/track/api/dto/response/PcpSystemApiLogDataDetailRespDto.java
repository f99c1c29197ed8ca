/*
 * Full detail view of one PCP system interface log. It inherits every log field and the nested
 * interface definition, and adds the request URL, the raw and extracted request and response text,
 * and the HTTP status code.
 */
package com.brasanor.cube.center.track.api.dto.response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * With callSuper = false, equals and hashCode compare only the six fields declared here, so two
 * details with identical payloads but different log ids are equal.
 */
@Data
@ToString
@ApiModel(value = "PcpSystemApiLogDataDetailRespDto", description = "pcp系统接口日志数据传输详情")
@EqualsAndHashCode(callSuper = false)
public class PcpSystemApiLogDataDetailRespDto extends PcpSystemApiLogRespDto {

    /**
     * 请求地址
     */
    @ApiModelProperty(name = "requestUrl", value = "请求地址")
    private String requestUrl;

    /**
     * 请求报文
     */
    @ApiModelProperty(name = "requestBody", value = "请求报文")
    private String requestBody;

    /**
     * HTTP响应码
     */
    @ApiModelProperty(name = "httpCode", value = "HTTP响应码")
    private String httpCode;

    /**
     * 响应报文
     */
    @ApiModelProperty(name = "responseBody", value = "响应报文")
    private String responseBody;

    /**
     * 响应数据
     */
    @ApiModelProperty(name = "responseData", value = "响应数据")
    private String responseData;

    /**
     * 请求数据
     */
    @ApiModelProperty(name = "requestData", value = "请求数据")
    private String requestData;


}
