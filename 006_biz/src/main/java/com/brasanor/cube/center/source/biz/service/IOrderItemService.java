/*
 * Service contract for order items: add one item or a batch, modify, remove one item scoped by
 * tenant id, and read by id, by order id or as a keyword page.
 */
package com.brasanor.cube.center.source.biz.service;

import com.brasanor.cube.center.source.api.dto.request.OrderItemReqDto;
import com.brasanor.cube.center.source.api.dto.response.OrderItemRespDto;
import com.github.pagehelper.PageInfo;

import java.util.List;

/**
 * <p>
 * 订单明细 服务接口
 * </p>
 *
 */
public interface IOrderItemService {


    Long addOrderItem(OrderItemReqDto orderItemDto);

    /**
     * 批量新增
     *
     * @param orderItemDtoList
     * @return
     */
    int batchAddOrderItem(List<OrderItemReqDto> orderItemDtoList);

    void modifyOrderItem(OrderItemReqDto orderItemDto);

    /**
     * Removal takes one id together with a tenant id, not the id string that sibling services use.
     */
    void removeOrderItem(String tenantId, Long id);

    OrderItemRespDto queryById(Long id);

    List<OrderItemRespDto> queryByOrderId(Long orderId);

    PageInfo<OrderItemRespDto> queryByPage(String keyword, Integer pageNum, Integer pageSize);
}
