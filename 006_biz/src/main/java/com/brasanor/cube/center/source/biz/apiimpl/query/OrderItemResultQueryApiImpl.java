/*
 * Gives read access to order item results. Each lookup is passed to the injected item result
 * service, and the service's return value is wrapped in a RestResponse.
 */
package com.brasanor.cube.center.source.biz.apiimpl.query;

import com.brasanor.cube.center.source.api.dto.response.OrderItemResultRespDto;
import com.brasanor.cube.center.source.api.query.IOrderItemResultQueryApi;
import com.brasanor.cube.center.source.biz.service.IOrderItemResultService;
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
public class OrderItemResultQueryApiImpl implements IOrderItemResultQueryApi {

    @Resource
    private IOrderItemResultService orderItemResultService;

    @Override
    public RestResponse<OrderItemResultRespDto> queryById(Long id) {
        return new RestResponse<>(orderItemResultService.queryById(id));
    }

    /**
     * The filter string, page number and page size are forwarded as they are, so this layer does
     * no paging or filtering of its own.
     */
    @Override
    public RestResponse<PageInfo<OrderItemResultRespDto>> queryByPage(String filter, Integer pageNum, Integer pageSize) {
        return new RestResponse<>(orderItemResultService.queryByPage(filter, pageNum, pageSize));
    }
}
