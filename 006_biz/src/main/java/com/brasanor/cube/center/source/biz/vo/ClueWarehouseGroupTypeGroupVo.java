package com.brasanor.cube.center.source.biz.vo;

import com.brasanor.cube.center.source.api.constant.ClueWarehouseGroupTypeEnum;
import com.brasanor.cube.center.source.api.dto.response.ClueWarehouseGroupActRespDto;
import com.brasanor.vo.BaseVo;
import com.yunxi.dg.base.center.report.dto.inventory.DgLogicWarehouseDto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

/**
 * 寻源仓库分组辅助vo
 */
@Data
@ApiModel(value = "ClueWarehouseGroupTypeGroupVo", description = "寻源仓库分组辅助vo")
public class ClueWarehouseGroupTypeGroupVo extends BaseVo {

    /**
     * 仓库分组类型
     */
    @ApiModelProperty(name = "clueWarehouseGroupTypeEnum", value = "仓库分组类型")
    private ClueWarehouseGroupTypeEnum clueWarehouseGroupTypeEnum;

    /**
     * 分组仓库信息集合
     */
    @ApiModelProperty(name = "csLogicWarehousePageRespDtoList", value = "分组仓库信息集合")
    private List<DgLogicWarehouseDto> csLogicWarehousePageRespDtoList;

    /**
     * 寻源策略仓库分组信息
     */
    @ApiModelProperty(name = "clueWarehouseGroupActRespDto", value = "寻源策略仓库分组信息")
    private ClueWarehouseGroupActRespDto clueWarehouseGroupActRespDto;


}
