/*
 * Handles create, update, delete and lookup of order address records under /v1/source/order/addr/.
 * Writes are forwarded to the injected command service and reads to the injected query service.
 * Each method only relays its Spring-bound arguments and returns the service's RestResponse
 * untouched.
 */
package com.brasanor.cube.center.source.svr.rest;

import com.brasanor.cube.center.source.api.IOrderAddrApi;
import com.brasanor.cube.center.source.api.dto.request.OrderAddrReqDto;
import com.brasanor.cube.center.source.api.dto.response.OrderAddrRespDto;
import com.brasanor.cube.center.source.api.query.IOrderAddrQueryApi;
import com.brasanor.rest.RestResponse;
import com.github.pagehelper.PageInfo;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 订单地址表 增删改查rest接口
 */
@RestController
@RequestMapping("/v1/source/order/addr/")
public class OrderAddrRest implements IOrderAddrApi, IOrderAddrQueryApi {

    /**
     * Receives the add, modify and remove calls.
     */
    @Resource
    private IOrderAddrApi orderAddrApi;

    /**
     * Receives the id and paged lookups.
     */
    @Resource
    private IOrderAddrQueryApi orderAddrQueryApi;

    @Override
    public RestResponse<Long> addOrderAddr(@RequestBody OrderAddrReqDto addReqDto) {
        return orderAddrApi.addOrderAddr(addReqDto);
    }

    @Override
    public RestResponse<Void> modifyOrderAddr(@RequestBody OrderAddrReqDto modifyReqDto) {
        return orderAddrApi.modifyOrderAddr(modifyReqDto);
    }

    @Override
    public RestResponse<Void> removeOrderAddr( @PathVariable(value = "ids")String ids,
                                                 @RequestParam(value = "instanceId")  Long instanceId){
       // ids comes from the path as a single unparsed string. The required instanceId query
       // parameter must be present, or Spring rejects the request with a 400.
       return orderAddrApi.removeOrderAddr(ids,instanceId);
   }

    @Override
    public RestResponse<OrderAddrRespDto> queryById(@PathVariable(value = "id")Long id) {
        // The id path variable is bound to a Long, so a non-numeric segment fails during binding,
        // before this line runs.
        return orderAddrQueryApi.queryById(id);
    }

    @Override
    public RestResponse<PageInfo<OrderAddrRespDto>> queryByPage(@RequestParam(value = "filter") String filter,
                                                                @RequestParam(required = false, value = "pageNum", defaultValue = "1") Integer pageNum,
                                                                @RequestParam(required = false, value = "pageSize", defaultValue = "10") Integer pageSize){
       // filter is mandatory. An omitted pageNum or pageSize becomes 1 or 10, so a request with
       // only filter asks the service for the first page of ten.
       return orderAddrQueryApi.queryByPage(filter,pageNum,pageSize);
   }

}
