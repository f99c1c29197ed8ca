/*
 * Contract for the group stage of sourcing. One method turns the shared execution context into a
 * complete sourcing result. The other splits the logic warehouses of one clue activity, for a
 * given order and context, into groups by clue group type. The element type of that list is also
 * what the group rule calculator takes as input.
 */
package com.brasanor.cube.center.source.biz.service.calculator;

import com.brasanor.cube.center.source.api.dto.response.ClueActRespDto;
import com.brasanor.cube.center.source.api.dto.response.OrderDetailRespDto;
import com.brasanor.cube.center.source.api.dto.response.SourceOrderResultRespDto;
import com.brasanor.cube.center.source.biz.vo.ClueWarehouseGroupTypeGroupVo;
import com.brasanor.cube.center.source.biz.vo.SourceExecuteContextVo;
import com.yunxi.dg.base.center.report.dto.inventory.DgLogicWarehouseDto;

import java.util.List;

public interface SourceOrderGroupCalculator {


    /**
     * 计算组
     * @param sourceExecuteContextVo
     * @return
     */
    SourceOrderResultRespDto calculationSourceGroup(SourceExecuteContextVo sourceExecuteContextVo);


    List<ClueWarehouseGroupTypeGroupVo> groupByClueGroupType(ClueActRespDto clueActRespDto,
                                                                    List<DgLogicWarehouseDto> dgLogicWarehouseDtoList,
                                                                    OrderDetailRespDto orderDetailRespDto,
                                                                    SourceExecuteContextVo sourceExecuteContextVo);
}
