package com.brasanor.cube.center.source.biz.service.calculator;

import com.brasanor.cube.center.source.api.dto.response.ClueWarehouseGroupRuleRespDto;
import com.brasanor.cube.center.source.biz.vo.SourceExecuteContextVo;
import com.brasanor.cube.center.source.biz.vo.SourceGroupRuleScoreResultGroupVo;
import com.yunxi.dg.base.center.report.dto.inventory.DgLogicWarehouseDto;

import java.util.List;

/**
 * @Description 组计算规则
 */
public interface SourceOrderGroupRuleTypeCalculator {


    /**
     * 计算分数
     * @param clueWarehouseGroupRuleRespDto
     * @param warehouseList
     * @param sourceExecuteContextVo
     * @return
     */
    List<SourceGroupRuleScoreResultGroupVo> calculationWarehouseListScore(ClueWarehouseGroupRuleRespDto clueWarehouseGroupRuleRespDto,
                                                                List<DgLogicWarehouseDto> warehouseList,
                                                                SourceExecuteContextVo sourceExecuteContextVo);
}
