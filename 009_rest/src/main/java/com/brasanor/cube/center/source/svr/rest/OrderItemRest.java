/*
 * Provides create, update, delete and lookup of order item records under /v1/source/order/item/.
 * Writes are relayed to the injected command service and reads to the injected query service. No
 * argument is altered, and each response is the service's RestResponse as returned.
 */
package com.brasanor.cube.center.source.svr.rest;

import com.brasanor.cube.center.source.api.IOrderItemApi;
import com.brasanor.cube.center.source.api.dto.request.OrderItemReqDto;
import com.brasanor.cube.center.source.api.dto.response.OrderItemRespDto;
import com.brasanor.cube.center.source.api.query.IOrderItemQueryApi;
import com.brasanor.rest.RestResponse;
import com.github.pagehelper.PageInfo;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 订单商品表 增删改查rest接口
 */
@RestController
@RequestMapping("/v1/source/order/item/")
public class OrderItemRest implements IOrderItemApi, IOrderItemQueryApi {

    /**
     * Receives the add, modify and remove calls.
     */
    @Resource
    private IOrderItemApi orderItemApi;

    /**
     * Receives the id and paged lookups.
     */
    @Resource
    private IOrderItemQueryApi orderItemQueryApi;

    @Override
    public RestResponse<Long> addOrderItem(@RequestBody OrderItemReqDto addReqDto) {
        return orderItemApi.addOrderItem(addReqDto);
    }

    @Override
    public RestResponse<Void> modifyOrderItem(@RequestBody OrderItemReqDto modifyReqDto) {
        return orderItemApi.modifyOrderItem(modifyReqDto);
    }

    @Override
    public RestResponse<Void> removeOrderItem( @PathVariable(value = "ids")String ids,
                                                 @RequestParam(value = "instanceId")  Long instanceId){
       // The ids path string is forwarded unparsed. A request lacking the required instanceId
       // query parameter is refused by Spring with a 400.
       return orderItemApi.removeOrderItem(ids,instanceId);
   }

    @Override
    public RestResponse<OrderItemRespDto> queryById(@PathVariable(value = "id")Long id) {
        // A non-numeric id segment fails conversion to Long during binding, before the query
        // service is reached.
        return orderItemQueryApi.queryById(id);
    }

    @Override
    public RestResponse<PageInfo<OrderItemRespDto>> queryByPage(@RequestParam(value = "filter") String filter,
                                                                @RequestParam(required = false, value = "pageNum", defaultValue = "1") Integer pageNum,
                                                                @RequestParam(required = false, value = "pageSize", defaultValue = "10") Integer pageSize){
       // pageNum and pageSize default to 1 and 10 when omitted. For example, filter plus pageNum=3
       // reaches the service as (filter, 3, 10).
       return orderItemQueryApi.queryByPage(filter,pageNum,pageSize);
   }

}
