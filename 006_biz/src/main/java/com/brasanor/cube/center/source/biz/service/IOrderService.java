/*
 * Service contract for orders: add, modify and remove them, read one by id with or without detail,
 * find them by link order number within a tenant, page them by keyword, and update an entity under
 * conditions.
 */
package com.brasanor.cube.center.source.biz.service;

import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.brasanor.cube.center.source.api.dto.request.OrderReqDto;
import com.brasanor.cube.center.source.api.dto.response.OrderDetailRespDto;
import com.brasanor.cube.center.source.api.dto.response.OrderRespDto;
import com.brasanor.cube.center.source.dao.eo.OrderEo;
import com.github.pagehelper.PageInfo;

import java.util.List;

/**
 * <p>
 * 订单 服务接口
 * </p>
 *
 */
public interface IOrderService {

    Long addOrder(OrderReqDto orderDto);

    void modifyOrder(OrderReqDto orderDto);

    void removeOrder(String ids, Long modifyPersonId);


    OrderRespDto queryById(Long id);

    OrderDetailRespDto queryDetailById(Long id);

    List<OrderRespDto> queryByLinkOrderNo(String linkOrderNo, String tenantId);

    List<OrderRespDto> queryByLinkOrderNo(String linkOrderNo, String tenantId, String shipChannelCode);

    PageInfo<OrderRespDto> queryByPage(String keyword, Integer pageNum, Integer pageSize);

    /**
     * Takes the entity with new values, a MyBatis-Plus UpdateWrapper holding the update
     * conditions, a retry count and a boolean flag, and returns an int.
     */
    int optimisticModifyOrderEo(OrderEo orderEo, UpdateWrapper<OrderEo> updateWrapper, int retryTimes, boolean asyn);
}
