/*
 * Exposes warehouse-group rules under /v1/source/clue/warehouse/group/rule as a thin HTTP layer.
 * Create, change and delete go to the injected IClueWarehouseGroupRuleApi, and lookups go to the
 * injected IClueWarehouseGroupRuleQueryApi. Each handler makes exactly one delegate call and
 * returns its RestResponse unchanged. Any error the delegate throws therefore propagates out of
 * this class uncaught.
 */
package com.brasanor.cube.center.source.svr.rest;

import com.brasanor.cube.center.source.api.IClueWarehouseGroupRuleApi;
import com.brasanor.cube.center.source.api.dto.request.ClueWarehouseGroupRuleReqDto;
import com.brasanor.cube.center.source.api.dto.response.ClueWarehouseGroupRuleRespDto;
import com.brasanor.cube.center.source.api.query.IClueWarehouseGroupRuleQueryApi;
import com.brasanor.rest.RestResponse;
import com.github.pagehelper.PageInfo;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/v1/source/clue/warehouse/group/rule")
public class ClueWarehouseGroupRuleRest implements IClueWarehouseGroupRuleApi, IClueWarehouseGroupRuleQueryApi {

    /**
     * This must resolve to a bean distinct from this controller, or calls would loop back into
     * themselves.
     */
    @Resource
    private IClueWarehouseGroupRuleApi clueWarehouseGroupRuleApi;

    /**
     * Handles just the two reads, keeping them on a separate injected bean from the writes.
     */
    @Resource
    private IClueWarehouseGroupRuleQueryApi clueWarehouseGroupRuleQueryApi;

    /**
     * A body is required by default, so an empty request is rejected before reaching the delegate.
     */
    @Override
    public RestResponse<Long> addClueWarehouseGroupRule(@RequestBody ClueWarehouseGroupRuleReqDto addReqDto) {
        return clueWarehouseGroupRuleApi.addClueWarehouseGroupRule(addReqDto);
    }

    @Override
    public RestResponse<Void> modifyClueWarehouseGroupRule(@RequestBody ClueWarehouseGroupRuleReqDto modifyReqDto) {
        return clueWarehouseGroupRuleApi.modifyClueWarehouseGroupRule(modifyReqDto);
    }

    /**
     * ids is passed as one raw string from the path. The required instanceId means a request
     * missing it never reaches this method.
     */
    @Override
    public RestResponse<Void> removeClueWarehouseGroupRule(@PathVariable("ids") String ids, 
                                                           @RequestParam("instanceId") Long instanceId) {
        return clueWarehouseGroupRuleApi.removeClueWarehouseGroupRule(ids,instanceId);
    }

    /**
     * A non-numeric id segment fails Long conversion, so Spring rejects the request up front.
     */
    @Override
    public RestResponse<ClueWarehouseGroupRuleRespDto> queryById(@PathVariable("id") Long id) {
        return clueWarehouseGroupRuleQueryApi.queryById(id);
    }

    /**
     * pageNum and pageSize fall back to 1 and 10 when absent or empty. For example,
     * filter=x&pageSize=50 asks for page 1 with 50 rows.
     */
    @Override
    public RestResponse<PageInfo<ClueWarehouseGroupRuleRespDto>> queryByPage(@RequestParam("filter") String filter,
                                                                             @RequestParam(name = "pageNum",required = false,defaultValue = "1") Integer pageNum,
                                                                             @RequestParam(name = "pageSize",required = false,defaultValue = "10") Integer pageSize) {
        return clueWarehouseGroupRuleQueryApi.queryByPage(filter,pageNum,pageSize);
    }
}
