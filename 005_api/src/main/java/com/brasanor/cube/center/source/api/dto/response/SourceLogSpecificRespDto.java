/*
 * Sourcing-log response that adds a list of detail records to the inherited log summary fields.
 * Lombok's @Data generates its accessors.
 */
package com.brasanor.cube.center.source.api.dto.response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

/**
 * <p>
 * 寻源日志详情对象
 * </p>
 *
 */
@Data
@ApiModel(value = "SourceLogSpecificRespDto", description = "寻源日志详情对象")
public class SourceLogSpecificRespDto extends SourceLogRespDto {
    @ApiModelProperty(name = "sourceLogDetailRespDtoList", value = "寻源日志详细记录集合")
    private List<SourceLogDetailRespDto> sourceLogDetailRespDtoList;
}
