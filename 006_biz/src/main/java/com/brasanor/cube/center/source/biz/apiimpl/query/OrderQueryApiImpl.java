/*
 * Gives read access to orders. Lookups by id and paging go straight to the order service.
 * queryDetailById combines the order detail with its item results into one
 * SourceOrderResultRespDto. It therefore depends on two injected services, and it reads the order
 * detail before reading any item results.
 */
package com.brasanor.cube.center.source.biz.apiimpl.query;

import com.brasanor.cube.center.source.api.dto.response.OrderDetailRespDto;
import com.brasanor.cube.center.source.api.dto.response.OrderItemResultRespDto;
import com.brasanor.cube.center.source.api.dto.response.OrderRespDto;
import com.brasanor.cube.center.source.api.dto.response.SourceOrderResultRespDto;
import com.brasanor.cube.center.source.api.query.IOrderQueryApi;
import com.brasanor.cube.center.source.biz.service.IOrderItemResultService;
import com.brasanor.cube.center.source.biz.service.IOrderService;
import com.brasanor.cube.utils.bean.CubeBeanUtils;
import com.brasanor.rest.RestResponse;
import com.github.pagehelper.PageInfo;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * <p>
 *  查询服务实现
 * </p>
 */
@Service
public class OrderQueryApiImpl implements IOrderQueryApi {

    @Resource
    private IOrderService orderService;

    /**
     * Used only by queryDetailById, to fetch the item results that belong to the order.
     */
    @Resource
    private IOrderItemResultService orderItemResultService;

    @Override
    public RestResponse<OrderRespDto> queryById(Long id) {
        return new RestResponse<>(orderService.queryById(id));
    }

    @Override
    public RestResponse<PageInfo<OrderRespDto>> queryByPage(String filter, Integer pageNum, Integer pageSize) {
        return new RestResponse<>(orderService.queryByPage(filter, pageNum, pageSize));
    }

    /**
     * Builds a combined result in three steps: load the order detail, copy its fields into a new
     * result object, then attach the order's item results.
     */
    @Override
    public RestResponse<SourceOrderResultRespDto> queryDetailById(Long id) {
        OrderDetailRespDto orderDetailRespDto = orderService.queryDetailById(id);
        // When no order detail is found, this returns a response built without a payload, and the
        // item result query is skipped.
        if (orderDetailRespDto == null) {
            return new RestResponse<>();
        }
        SourceOrderResultRespDto sourceOrderResultRespDto = new SourceOrderResultRespDto();
        // The new result object is passed first and the detail second; this argument order sets
        // the direction of the copy, so swapping the two changes which object receives the fields.
        CubeBeanUtils.copyProperties(sourceOrderResultRespDto, orderDetailRespDto);

        // The same id is used as the order id when querying item results, so it must identify the
        // order and not a single item.
        List<OrderItemResultRespDto> orderItemResultRespDtoList = orderItemResultService.queryByOrderId(id);
        sourceOrderResultRespDto.setOrderItemResultRespDtoList(orderItemResultRespDtoList);
        return new RestResponse<>(sourceOrderResultRespDto);
    }
}
