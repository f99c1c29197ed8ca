/*
 * Exposes order create, update, delete and lookup calls over HTTP under /v1/source/order. Each
 * request is handed unchanged to an injected IOrderApi or IOrderQueryApi bean, and that bean's
 * RestResponse is returned as is. Writes go to the command bean and reads to the query bean. The
 * controller keeps no state and adds no checks of its own.
 */
package com.brasanor.cube.center.source.svr.rest;

import com.brasanor.cube.center.source.api.IOrderApi;
import com.brasanor.cube.center.source.api.dto.request.OrderReqDto;
import com.brasanor.cube.center.source.api.dto.response.OrderRespDto;
import com.brasanor.cube.center.source.api.dto.response.SourceOrderResultRespDto;
import com.brasanor.cube.center.source.api.query.IOrderQueryApi;
import com.brasanor.rest.RestResponse;
import com.github.pagehelper.PageInfo;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 履约订单表业务接口实现
 * </p>
 *
 */
@RestController
@RequestMapping("/v1/source/order")
public class OrderRest implements IOrderApi, IOrderQueryApi {

    @Resource
    private IOrderApi        orderApi;
    @Resource
    private IOrderQueryApi   orderQueryApi;

    @Override
    public RestResponse<Long> addOrder(@RequestBody OrderReqDto addReqDto) {
        return orderApi.addOrder(addReqDto);
    }

    @Override
    public RestResponse<Void> modifyOrder(@RequestBody OrderReqDto modifyReqDto) {
        return orderApi.modifyOrder(modifyReqDto);
    }

    /**
     * instanceId is a required request parameter, so Spring rejects a call without it before the
     * bean is reached; ids is passed on as the raw path string.
     */
    @Override
    public RestResponse<Void> removeOrder(@PathVariable(value = "ids") String ids, @RequestParam(value = "instanceId") Long instanceId) {
        return orderApi.removeOrder(ids, instanceId);
    }

    @Override
    public RestResponse<OrderRespDto> queryById(@PathVariable(value = "id") Long id) {
        return orderQueryApi.queryById(id);
    }
    /**
     * Same id as queryById, but the result type is SourceOrderResultRespDto rather than
     * OrderRespDto, so the two lookups are not interchangeable for callers.
     */
    @Override
    public RestResponse<SourceOrderResultRespDto> queryDetailById(Long id){
        return orderQueryApi.queryDetailById(id);
    }
    /**
     * filter is required, while pageNum and pageSize fall back to 1 and 10, so a request carrying
     * only filter becomes queryByPage(filter, 1, 10).
     */
    @Override
    public RestResponse<PageInfo<OrderRespDto>> queryByPage(@RequestParam(value = "filter") String filter, @RequestParam(value = "pageNum", required = false, defaultValue = "1") Integer pageNum, @RequestParam(value = "pageSize", required = false, defaultValue = "10") Integer pageSize) {
        return orderQueryApi.queryByPage(filter, pageNum, pageSize);
    }

}
