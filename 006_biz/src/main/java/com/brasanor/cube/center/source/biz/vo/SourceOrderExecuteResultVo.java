package com.brasanor.cube.center.source.biz.vo;

import com.brasanor.cube.center.source.api.dto.response.SourceOrderResultRespDto;
import com.brasanor.vo.BaseVo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 寻源执行操作结果
 */
@Data
@ApiModel(value = "SourceOrderExecuteResultVo", description = "寻源执行操作结果")
public class SourceOrderExecuteResultVo extends BaseVo {

    /**
     * 寻源单结果
     */
    @ApiModelProperty(name = "sourceOrderResultRespDto", value = "寻源单结果")
    private SourceOrderResultRespDto sourceOrderResultRespDto;

    /**
     * 寻源执行上下文
     */
    @ApiModelProperty(name = "sourceExecuteContextVo", value = "寻源执行上下文")
    private SourceExecuteContextVo sourceExecuteContextVo;
}
