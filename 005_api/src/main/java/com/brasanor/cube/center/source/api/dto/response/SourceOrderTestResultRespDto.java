/*
 * Test-run sourcing result that keeps every field of the normal sourcing result and adds the
 * operation log entries recorded during the run.
 */
package com.brasanor.cube.center.source.api.dto.response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

/**
 * @Describe 寻源单测试结果dto
 * @ClassName SourceOrderTestResultRespDto
 */
@Data
@ApiModel(value = "SourceOrderTestResultRespDto", description = "寻源单测试结果dto")
public class SourceOrderTestResultRespDto extends SourceOrderResultRespDto {
    /**
     * Uses the same detail entry type as the sourcing log detail response.
     */
    @ApiModelProperty(name = "sourceLogDetailRespDtoList", value = "寻源操作日志集合")
    private List<SourceLogDetailRespDto> sourceLogDetailRespDtoList;

}
