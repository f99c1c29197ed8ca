/*
 * Publishes freight cost records under /v1/freight/cost. Single add, modify, remove and list-wide
 * batchSave go to the command service, and lookups by id, paged queries and counts go to the query
 * service. The controller keeps no state beyond these two injected services, so each request is
 * handled on its own and the service's response is returned unchanged.
 */
package com.brasanor.cube.center.source.svr.rest;

import com.brasanor.cube.center.source.api.IFreightCostApi;
import com.brasanor.cube.center.source.api.dto.request.FreightCostReqDto;
import com.brasanor.cube.center.source.api.dto.response.FreightCostRespDto;
import com.brasanor.cube.center.source.api.query.IFreightCostQueryApi;
import com.brasanor.rest.RestResponse;
import com.github.pagehelper.PageInfo;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 运费对应单表 增删改查rest接口
 */
@RestController
@RequestMapping("/v1/freight/cost")
public class FreightCostRest implements IFreightCostApi, IFreightCostQueryApi {

    /**
     * Receives all four write operations, including the batch save.
     */
    @Resource
    private IFreightCostApi freightCostApi;

    /**
     * Receives the id, page and count queries.
     */
    @Resource
    private IFreightCostQueryApi freightCostQueryApi;

    @Override
    public RestResponse<Long> addFreightCost(@RequestBody FreightCostReqDto addReqDto) {
        return freightCostApi.addFreightCost(addReqDto);
    }

    @Override
    public RestResponse<Void> modifyFreightCost(@RequestBody FreightCostReqDto modifyReqDto) {
        return freightCostApi.modifyFreightCost(modifyReqDto);
    }

    @Override
    public RestResponse<Void> removeFreightCost( @PathVariable(value = "ids")String ids){
       // Unlike the other removal endpoints in this package, removal here takes only the ids path
       // string and no instanceId.
       return freightCostApi.removeFreightCost(ids);
   }

    @Override
    public RestResponse<Void> batchSave(@RequestBody List<FreightCostReqDto> saveList){
        // The whole JSON array is bound into one list and handed over in a single call. An empty
        // array arrives as an empty list, and what that means is decided by the service.
        return freightCostApi.batchSave(saveList);
    }

    @Override
    public RestResponse<FreightCostRespDto> queryById(@PathVariable("id") Long id) {
        return freightCostQueryApi.queryById(id);
    }

    @Override
    public RestResponse<PageInfo<FreightCostRespDto>> queryByPage(@RequestParam(value = "filter") String filter,
            @RequestParam(required = false, value = "pageNum", defaultValue = "1") Integer pageNum,
            @RequestParam(required = false, value = "pageSize", defaultValue = "10") Integer pageSize){
       // A missing pageNum or pageSize becomes 1 or 10, so a filter-only request is forwarded as
       // (filter, 1, 10).
       return freightCostQueryApi.queryByPage(filter,pageNum,pageSize);
   }

    @Override
    public RestResponse<Integer> queryByCount(String filter){
        // Returns the count that the query service reports for the given filter.
        return freightCostQueryApi.queryByCount(filter);
    }
}
