/*
 * Exposes split stock record operations under /v1/splitStockRecord by delegating each HTTP call to
 * an injected bean. Writes go to ISplitStockRecordApi and reads to ISplitStockRecordQueryApi. Each
 * method returns the bean's RestResponse unchanged, and the controller adds no state, checks or
 * conversions of its own.
 */
package com.brasanor.cube.center.source.svr.rest;

import com.brasanor.cube.center.source.api.ISplitStockRecordApi;
import com.brasanor.cube.center.source.api.dto.request.SplitStockRecordReqDto;
import com.brasanor.cube.center.source.api.dto.response.SplitStockRecordRespDto;
import com.brasanor.cube.center.source.api.query.ISplitStockRecordQueryApi;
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
 * 拆分库存记录业务接口实现
 * </p>
 *
 */
@RestController
@RequestMapping("/v1/splitStockRecord")
public class SplitStockRecordRest implements ISplitStockRecordApi, ISplitStockRecordQueryApi {

    @Resource
    private ISplitStockRecordApi        splitStockRecordApi;
    @Resource
    private ISplitStockRecordQueryApi   splitStockRecordQueryApi;

    @Override
    public RestResponse<Long> addSplitStockRecord(@RequestBody SplitStockRecordReqDto addReqDto) {
        return splitStockRecordApi.addSplitStockRecord(addReqDto);
    }

    @Override
    public RestResponse<Void> modifySplitStockRecord(@RequestBody SplitStockRecordReqDto modifyReqDto) {
        return splitStockRecordApi.modifySplitStockRecord(modifyReqDto);
    }

    /**
     * Spring requires instanceId as a request parameter and rejects the call without it; ids is
     * forwarded as the unparsed path value.
     */
    @Override
    public RestResponse<Void> removeSplitStockRecord(@PathVariable(value = "ids") String ids, @RequestParam(value = "instanceId") Long instanceId) {
        return splitStockRecordApi.removeSplitStockRecord(ids, instanceId);
    }

    @Override
    public RestResponse<SplitStockRecordRespDto> queryById(@PathVariable(value = "id") Long id) {
        return splitStockRecordQueryApi.queryById(id);
    }

    /**
     * pageNum and pageSize are optional with defaults 1 and 10; sending only filter results in
     * queryByPage(filter, 1, 10), and leaving out filter fails binding.
     */
    @Override
    public RestResponse<PageInfo<SplitStockRecordRespDto>> queryByPage(@RequestParam(value = "filter") String filter, @RequestParam(value = "pageNum", required = false, defaultValue = "1") Integer pageNum, @RequestParam(value = "pageSize", required = false, defaultValue = "10") Integer pageSize) {
        return splitStockRecordQueryApi.queryByPage(filter, pageNum, pageSize);
    }

}
