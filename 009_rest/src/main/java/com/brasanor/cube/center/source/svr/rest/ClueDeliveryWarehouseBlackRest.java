/*
 * Exposes add, modify, remove and lookup of delivery-warehouse black entries over HTTP by
 * forwarding each call to an injected implementation of the same interface the controller itself
 * implements. Writes go to the command delegate and reads go to the query delegate. Beyond those
 * two references the controller holds no state. Every RestResponse is returned exactly as the
 * delegate built it, so its status and content come from the service layer.
 */
package com.brasanor.cube.center.source.svr.rest;

import com.brasanor.cube.center.source.api.IClueDeliveryWarehouseBlackApi;
import com.brasanor.cube.center.source.api.dto.request.ClueDeliveryWarehouseBlackReqDto;
import com.brasanor.cube.center.source.api.dto.response.ClueDeliveryWarehouseBlackRespDto;
import com.brasanor.cube.center.source.api.query.IClueDeliveryWarehouseBlackQueryApi;
import com.brasanor.rest.RestResponse;
import com.github.pagehelper.PageInfo;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * All endpoints of this controller share this prefix, which has no trailing slash.
 */
@RestController
@RequestMapping(value = "/v1/source/clue/delivery_warehouse/black")
public class ClueDeliveryWarehouseBlackRest implements IClueDeliveryWarehouseBlackApi, IClueDeliveryWarehouseBlackQueryApi {

    /**
     * This must resolve to a bean other than this controller, because a call through a reference
     * to itself would recurse until the stack overflows.
     */
    @Resource
    private IClueDeliveryWarehouseBlackApi clueDeliveryWarehouseBlackApi;

    @Resource
    private IClueDeliveryWarehouseBlackQueryApi clueDeliveryWarehouseBlackQueryApi;

    @Override
    public RestResponse<Long> addClueDeliveryWarehouseBlack(@RequestBody ClueDeliveryWarehouseBlackReqDto addReqDto) {
        return clueDeliveryWarehouseBlackApi.addClueDeliveryWarehouseBlack(addReqDto);
    }

    @Override
    public RestResponse<Void> modifyClueDeliveryWarehouseBlack(@RequestBody ClueDeliveryWarehouseBlackReqDto modifyReqDto) {
        return clueDeliveryWarehouseBlackApi.modifyClueDeliveryWarehouseBlack(modifyReqDto);
    }

    /**
     * ids is passed on as one raw path string, with no parsing here. instanceId is a required
     * query parameter, so Spring rejects a request without it before this method runs.
     */
    @Override
    public RestResponse<Void> removeClueDeliveryWarehouseBlack(@PathVariable("ids") String ids,
                                                               @RequestParam("instanceId") Long instanceId) {
        return clueDeliveryWarehouseBlackApi.removeClueDeliveryWarehouseBlack(ids,instanceId);
    }

    @Override
    public RestResponse<ClueDeliveryWarehouseBlackRespDto> queryById(@PathVariable("id") Long id) {
        return clueDeliveryWarehouseBlackQueryApi.queryById(id);
    }

    /**
     * Only filter is required. An absent or empty pageNum or pageSize falls back to 1 and 10, so a
     * request carrying just filter asks for the first ten matches.
     */
    @Override
    public RestResponse<PageInfo<ClueDeliveryWarehouseBlackRespDto>> queryByPage(@RequestParam("filter") String filter,
                                                                                 @RequestParam(name = "pageNum",required = false,defaultValue = "1") Integer pageNum,
                                                                                 @RequestParam(name = "pageSize",required = false,defaultValue = "10") Integer pageSize) {
        return clueDeliveryWarehouseBlackQueryApi.queryByPage(filter,pageNum,pageSize);
    }
}
