/*
 * Serves delivery settings of warehouse-group rules under a prefix with no trailing slash, handing
 * each call to one of two injected delegates. The add, modify and remove requests go to
 * IClueWarehouseGroupRuleDeliveryApi, while lookups by id and by page go to
 * IClueWarehouseGroupRuleDeliveryQueryApi. No state beyond those two references is shared between
 * requests. Each method's result is the delegate's RestResponse, returned without change or
 * wrapping.
 */
package com.brasanor.cube.center.source.svr.rest;

import com.brasanor.cube.center.source.api.IClueWarehouseGroupRuleDeliveryApi;
import com.brasanor.cube.center.source.api.dto.request.ClueWarehouseGroupRuleDeliveryReqDto;
import com.brasanor.cube.center.source.api.dto.response.ClueWarehouseGroupRuleDeliveryRespDto;
import com.brasanor.cube.center.source.api.query.IClueWarehouseGroupRuleDeliveryQueryApi;
import com.brasanor.rest.RestResponse;
import com.github.pagehelper.PageInfo;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * All endpoints here share this prefix, and any method path is joined onto it.
 */
@RestController
@RequestMapping(value = "/v1/source/clue/warehouse/group/rule/delivery")
public class ClueWarehouseGroupRuleDeliveryRest implements IClueWarehouseGroupRuleDeliveryApi, IClueWarehouseGroupRuleDeliveryQueryApi {

    /**
     * This must be a bean other than this controller itself, since forwarding to itself would
     * recurse until the stack overflows.
     */
    @Resource
    private IClueWarehouseGroupRuleDeliveryApi clueWarehouseGroupRuleDeliveryApi;

    /**
     * Takes only the two read methods, so read and write implementations can be supplied as
     * separate beans.
     */
    @Resource
    private IClueWarehouseGroupRuleDeliveryQueryApi clueWarehouseGroupRuleDeliveryQueryApi;

    /**
     * The JSON body becomes the DTO, and a required body that is absent stops the request before
     * delegation.
     */
    @Override
    public RestResponse<Long> addClueWarehouseGroupRuleDelivery(@RequestBody ClueWarehouseGroupRuleDeliveryReqDto addReqDto) {
        return clueWarehouseGroupRuleDeliveryApi.addClueWarehouseGroupRuleDelivery(addReqDto);
    }

    @Override
    public RestResponse<Void> modifyClueWarehouseGroupRuleDelivery(@RequestBody ClueWarehouseGroupRuleDeliveryReqDto modifyReqDto) {
        return clueWarehouseGroupRuleDeliveryApi.modifyClueWarehouseGroupRuleDelivery(modifyReqDto);
    }

    /**
     * ids arrives as one path string and is passed on with no splitting or checking here. Because
     * instanceId is a required parameter, a request without it is refused by Spring.
     */
    @Override
    public RestResponse<Void> removeClueWarehouseGroupRuleDelivery(@PathVariable("ids") String ids, 
                                                                   @RequestParam("instanceId") Long instanceId) {
        return clueWarehouseGroupRuleDeliveryApi.removeClueWarehouseGroupRuleDelivery(ids,instanceId);
    }

    /**
     * If the id segment does not convert to Long, Spring fails the request before the delegate is
     * called.
     */
    @Override
    public RestResponse<ClueWarehouseGroupRuleDeliveryRespDto> queryById(@PathVariable("id") Long id) {
        return clueWarehouseGroupRuleDeliveryQueryApi.queryById(id);
    }

    /**
     * Example: only filter given gives pageNum 1 and pageSize 10, so the first ten rows are asked
     * for.
     */
    @Override
    public RestResponse<PageInfo<ClueWarehouseGroupRuleDeliveryRespDto>> queryByPage(@RequestParam("filter") String filter,
                                                                                     @RequestParam(name = "pageNum",required = false,defaultValue = "1") Integer pageNum,
                                                                                     @RequestParam(name = "pageSize",required = false,defaultValue = "10") Integer pageSize) {
        return clueWarehouseGroupRuleDeliveryQueryApi.queryByPage(filter,pageNum,pageSize);
    }
}
