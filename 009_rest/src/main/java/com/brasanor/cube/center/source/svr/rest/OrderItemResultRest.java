/*
 * Offers create, update, delete and lookup of order item result records under
 * /v1/source/order/item/result/. The write methods call the injected command service and the read
 * methods call the injected query service. Each method is a single delegation that returns the
 * service's RestResponse unchanged, so any rules about results are enforced downstream.
 */
package com.brasanor.cube.center.source.svr.rest;

import com.brasanor.cube.center.source.api.IOrderItemResultApi;
import com.brasanor.cube.center.source.api.dto.request.OrderItemResultReqDto;
import com.brasanor.cube.center.source.api.dto.response.OrderItemResultRespDto;
import com.brasanor.cube.center.source.api.query.IOrderItemResultQueryApi;
import com.brasanor.rest.RestResponse;
import com.github.pagehelper.PageInfo;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 订单商品结果表 增删改查rest接口
 */
@RestController
@RequestMapping("/v1/source/order/item/result/")
public class OrderItemResultRest implements IOrderItemResultApi, IOrderItemResultQueryApi {

    /**
     * Receives the add, modify and remove calls.
     */
    @Resource
    private IOrderItemResultApi orderItemResultApi;

    /**
     * Receives the id and paged lookups.
     */
    @Resource
    private IOrderItemResultQueryApi orderItemResultQueryApi;

    @Override
    public RestResponse<Long> addOrderItemResult(@RequestBody OrderItemResultReqDto addReqDto) {
        return orderItemResultApi.addOrderItemResult(addReqDto);
    }

    @Override
    public RestResponse<Void> modifyOrderItemResult(@RequestBody OrderItemResultReqDto modifyReqDto) {
        return orderItemResultApi.modifyOrderItemResult(modifyReqDto);
    }

    @Override
    public RestResponse<Void> removeOrderItemResult( @PathVariable(value = "ids")String ids,
                                                 @RequestParam(value = "instanceId")  Long instanceId){
       // ids is passed on as the raw path string. instanceId is a required query parameter, so a
       // request without it is rejected with a 400 before delegation.
       return orderItemResultApi.removeOrderItemResult(ids,instanceId);
   }

    @Override
    public RestResponse<OrderItemResultRespDto> queryById(@PathVariable(value = "id")Long id) {
        // The id path variable must convert to Long; otherwise binding fails before this line.
        return orderItemResultQueryApi.queryById(id);
    }

    @Override
    public RestResponse<PageInfo<OrderItemResultRespDto>> queryByPage(@RequestParam(value = "filter") String filter,
                                                                @RequestParam(required = false, value = "pageNum", defaultValue = "1") Integer pageNum,
                                                                @RequestParam(required = false, value = "pageSize", defaultValue = "10") Integer pageSize){
       // filter must be present. A missing pageNum or pageSize is filled with 1 or 10, so a
       // filter-only request yields the service call (filter, 1, 10).
       return orderItemResultQueryApi.queryByPage(filter,pageNum,pageSize);
   }


}
