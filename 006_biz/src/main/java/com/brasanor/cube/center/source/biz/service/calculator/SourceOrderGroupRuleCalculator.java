/*
 * Contract for scoring warehouse groups by rule. The list method returns one sourcing result
 * covering all the groups it is given. The per-group method returns item-level results for a
 * single group. Both take the shared execution context. The old-order batch match stands apart: it
 * takes its own request object and no context.
 */
package com.brasanor.cube.center.source.biz.service.calculator;

import com.brasanor.cube.center.source.api.dto.request.SaleOrderOldBatchMatchReqDto;
import com.brasanor.cube.center.source.api.dto.response.OrderItemResultRespDto;
import com.brasanor.cube.center.source.api.dto.response.SourceOrderResultRespDto;
import com.brasanor.cube.center.source.biz.vo.ClueWarehouseGroupTypeGroupVo;
import com.brasanor.cube.center.source.biz.vo.SourceExecuteContextVo;

import java.util.List;

public interface SourceOrderGroupRuleCalculator {


    /**
     * 计算规则
     * @param clueWarehouseGroupList
     * @param sourceExecuteContextVo
     * @return
     */
    SourceOrderResultRespDto calculationSourceGroupRule(List<ClueWarehouseGroupTypeGroupVo> clueWarehouseGroupList, SourceExecuteContextVo sourceExecuteContextVo);


    /**
     * 规则项计算
     * @param clueWarehouseGroupTypeGroupDto
     * @param sourceExecuteContextVo
     * @return
     */
    List<OrderItemResultRespDto> calculationSourceGroupRuleScore(ClueWarehouseGroupTypeGroupVo clueWarehouseGroupTypeGroupDto, SourceExecuteContextVo sourceExecuteContextVo);




    /**
     * 老订单批次下单接口
     * @param saleOrderOldBatchMatchReqDto
     * @return
     */
    List<OrderItemResultRespDto> saleOrderOldBatchMatch(SaleOrderOldBatchMatchReqDto saleOrderOldBatchMatchReqDto);

}
