/*
 * Service contract for order customer priority rules: add or save a rule from a request DTO,
 * modify it, remove several by id, and read one rule by id or as a page.
 */
package com.brasanor.cube.center.source.biz.service;

import com.brasanor.cube.center.source.api.dto.request.OrderCustomerPriorityRuleReqDto;
import com.brasanor.cube.center.source.api.dto.response.OrderCustomerPriorityRuleRespDto;
import com.github.pagehelper.PageInfo;

import java.util.List;

/**
 * <p>
 * 服务接口
 * </p>
 *
 */
public interface IOrderCustomerPriorityRuleService {
    Long addOrderCustomerPriorityRule(OrderCustomerPriorityRuleReqDto reqDto);

    Long saveOrderCustomerPriorityRule(OrderCustomerPriorityRuleReqDto reqDto);

    void modifyOrderCustomerPriorityRule(OrderCustomerPriorityRuleReqDto reqDto);

    void removeOrderCustomerPriorityRule(List<Long> ids);

    OrderCustomerPriorityRuleRespDto queryById(Long id);

    /**
     * Unlike most sibling services here, the page query takes its filter and paging from the
     * request DTO instead of keyword and page arguments.
     */
    PageInfo<OrderCustomerPriorityRuleRespDto> queryByPage(OrderCustomerPriorityRuleReqDto reqDto);

}
