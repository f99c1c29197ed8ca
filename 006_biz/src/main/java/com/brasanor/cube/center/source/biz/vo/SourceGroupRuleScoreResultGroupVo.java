package com.brasanor.cube.center.source.biz.vo;

import com.brasanor.cube.center.source.api.dto.response.ClueWarehouseGroupRuleRespDto;
import com.brasanor.vo.BaseVo;
import com.yunxi.dg.base.center.report.dto.inventory.DgLogicWarehouseDto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

/**
 * 寻源策略仓库分组配置子规则计算结果分组对象
 */
@Data
@ApiModel(value = "SourceGroupRuleScoreResultGroupVo", description = "寻源策略仓库分组配置子规则计算结果分组对象")
public class SourceGroupRuleScoreResultGroupVo extends BaseVo {

    /**
     * 仓库分组子规则dto
     */
    @ApiModelProperty(name = "clueWarehouseGroupRuleRespDto", value = "仓库分组子规则dto")
    private ClueWarehouseGroupRuleRespDto clueWarehouseGroupRuleRespDto;

    /**
     * 仓库计算结果得分
     */
    @ApiModelProperty(name = "warehouseResultScore", value = "仓库计算结果得分")
    private BigDecimal warehouseResultScore;

    /**
     * 参与计算的仓库信息
     */
    @ApiModelProperty(name = "csLogicWarehousePageRespDto", value = "参与计算的仓库信息")
    private DgLogicWarehouseDto csLogicWarehousePageRespDto;
}
