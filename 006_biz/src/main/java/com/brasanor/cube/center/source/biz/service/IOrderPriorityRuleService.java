/*
 * Service contract for order priority source rules: add, modify, remove by an id string with the
 * modifier's id, and read by id or as a page filtered by the request DTO.
 */
package com.brasanor.cube.center.source.biz.service;

import com.brasanor.cube.center.source.api.dto.request.OrderPriorityRuleReqDto;
import com.brasanor.cube.center.source.api.dto.response.OrderPriorityRuleDetailRespDto;
import com.brasanor.cube.center.source.api.dto.response.OrderPriorityRuleRespDto;
import com.github.pagehelper.PageInfo;

/**
 * <p>
 * 订单优先寻源规则 服务接口
 * </p>
 *
 */
public interface IOrderPriorityRuleService {

    Long addOrderPriorityRule(OrderPriorityRuleReqDto orderPriorityRuleDto);

    void modifyOrderPriorityRule(OrderPriorityRuleReqDto orderPriorityRuleReqDto);

    void removeOrderPriorityRule(String ids, Long modifyPersonId);

    OrderPriorityRuleRespDto queryById(Long id);

    PageInfo<OrderPriorityRuleRespDto> queryByPage(OrderPriorityRuleReqDto orderPriorityRuleReqDto);

    /**
     * Takes no id or filter, unlike the other queries here.
     */
    OrderPriorityRuleDetailRespDto queryDetail();
}
