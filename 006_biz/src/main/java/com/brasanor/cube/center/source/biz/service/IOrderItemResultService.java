/*
 * Service contract for order item match results: records are added singly or in batches, modified,
 * removed by an id string with the acting person's id, and read by id, by order id or as a keyword
 * page.
 */
package com.brasanor.cube.center.source.biz.service;

import com.brasanor.cube.center.source.api.dto.request.OrderItemResultReqDto;
import com.brasanor.cube.center.source.api.dto.response.OrderItemResultRespDto;
import com.github.pagehelper.PageInfo;

import java.util.List;

/**
 * <p>
 * 订单明细匹配结果 服务接口
 * </p>
 *
 */
public interface IOrderItemResultService {

    Long addOrderItemResult(OrderItemResultReqDto orderItemResultReqDto);

    /**
     * Accepts a list of any request DTO subtype; unlike the single add, it yields an int and not
     * an id.
     */
    int addOrderItemResultList(List<? extends OrderItemResultReqDto> reqDtoList);

    /**
     * 批量存
     *
     * @param reqDtoList
     * @return
     */
    int addOrderItemResultRespList(List<? extends OrderItemResultRespDto> reqDtoList);

    void modifyOrderItemResult(OrderItemResultReqDto orderItemResultDto);

    void removeOrderItemResult(String ids, Long modifyPersonId);

    OrderItemResultRespDto queryById(Long id);

    List<OrderItemResultRespDto> queryByOrderId(Long orderId);

    PageInfo<OrderItemResultRespDto> queryByPage(String keyword, Integer pageNum, Integer pageSize);
}
