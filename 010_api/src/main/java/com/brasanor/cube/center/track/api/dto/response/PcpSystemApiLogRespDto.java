/*
 * Extends a call log entry with the interface definition it belongs to and the node method's
 * response text; Lombok generates accessors for both.
 */
package com.brasanor.cube.center.track.api.dto.response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * equals and hashCode ignore the inherited log fields, since callSuper is false.
 */
@ApiModel(value = "PcpSystemApiLogRespDto", description = "pcp系统接口日志响应")
@EqualsAndHashCode(callSuper = false)
@Data
@ToString
public class PcpSystemApiLogRespDto extends PcpOpenapiLogRespDto {

    @ApiModelProperty(name = "logDetail", value = "pcp系统接口日志详情")
    private PcpOpenapiRespDto pcpOpenapiRespDto;

    /**
     * 节点接口方法响应结果
     */
    @ApiModelProperty(name = "nodeApiResponse", value = "请求响应")
    private String nodeApiResponse;


}
