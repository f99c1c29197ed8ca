/*
 * Gives read access to order items. Each lookup is passed to the injected item service, and its
 * return value is wrapped in a RestResponse with nothing added.
 */
package com.brasanor.cube.center.source.biz.apiimpl.query;

import com.brasanor.cube.center.source.api.dto.response.OrderItemRespDto;
import com.brasanor.cube.center.source.api.query.IOrderItemQueryApi;
import com.brasanor.cube.center.source.biz.service.IOrderItemService;
import com.brasanor.rest.RestResponse;
import com.github.pagehelper.PageInfo;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * <p>
 *  查询服务实现
 * </p>
 */
@Service
public class OrderItemQueryApiImpl implements IOrderItemQueryApi {

    @Resource
    private IOrderItemService orderItemService;

    @Override
    public RestResponse<OrderItemRespDto> queryById(Long id) {
        return new RestResponse<>(orderItemService.queryById(id));
    }

    /**
     * The filter, page number and page size reach the service unchanged, and it builds the
     * returned PageInfo.
     */
    @Override
    public RestResponse<PageInfo<OrderItemRespDto>> queryByPage(String filter, Integer pageNum, Integer pageSize) {
        return new RestResponse<>(orderItemService.queryByPage(filter, pageNum, pageSize));
    }
}
