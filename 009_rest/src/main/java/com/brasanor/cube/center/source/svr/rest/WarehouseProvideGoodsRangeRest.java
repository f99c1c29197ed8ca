/*
 * Serves goods range records under /v1/warehouse/provide/goods/range by delegating writes to an
 * injected IWarehouseProvideGoodsRangeApi and reads to IWarehouseProvideGoodsRangeQueryApi. It
 * returns their RestResponse unchanged. Besides single add, modify, remove and lookups, it offers
 * a batch save from a request-body list and a count query driven by a filter string. Removal takes
 * only ids.
 */
package com.brasanor.cube.center.source.svr.rest;

import com.brasanor.cube.center.source.api.IWarehouseProvideGoodsRangeApi;
import com.brasanor.cube.center.source.api.dto.request.WarehouseProvideGoodsRangeReqDto;
import com.brasanor.cube.center.source.api.dto.response.WarehouseProvideGoodsRangeRespDto;
import com.brasanor.cube.center.source.api.query.IWarehouseProvideGoodsRangeQueryApi;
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
 * <p>
 * 门店发货商品范围
 *
 * </p>
 *
 */
@RestController
@RequestMapping("/v1/warehouse/provide/goods/range")
public class WarehouseProvideGoodsRangeRest implements IWarehouseProvideGoodsRangeApi, IWarehouseProvideGoodsRangeQueryApi {

    @Resource
    private IWarehouseProvideGoodsRangeApi        warehouseProvideGoodsRangeApi;
    @Resource
    private IWarehouseProvideGoodsRangeQueryApi   warehouseProvideGoodsRangeQueryApi;

    @Override
    public RestResponse<Long> addWarehouseProvideGoodsRange(@RequestBody WarehouseProvideGoodsRangeReqDto addReqDto) {
        return warehouseProvideGoodsRangeApi.addWarehouseProvideGoodsRange(addReqDto);
    }

    @Override
    public RestResponse<Void> modifyWarehouseProvideGoodsRange(@RequestBody WarehouseProvideGoodsRangeReqDto modifyReqDto) {
        return warehouseProvideGoodsRangeApi.modifyWarehouseProvideGoodsRange(modifyReqDto);
    }

    /**
     * Only the ids path string is forwarded; this removal takes no instanceId.
     */
    @Override
    public RestResponse<Void> removeWarehouseProvideGoodsRange(@PathVariable(value = "ids") String ids) {
        return warehouseProvideGoodsRangeApi.removeWarehouseProvideGoodsRange(ids);
    }

    /**
     * The request body is bound as a List and passed on without checks, so an empty list reaches
     * batchSave as sent.
     */
    @Override
    public RestResponse<Void> batchSave(@RequestBody List<WarehouseProvideGoodsRangeReqDto> list) {
        return warehouseProvideGoodsRangeApi.batchSave(list);
    }

    @Override
    public RestResponse<WarehouseProvideGoodsRangeRespDto> queryById(@PathVariable(value = "id") Long id) {
        return warehouseProvideGoodsRangeQueryApi.queryById(id);
    }

    /**
     * pageNum and pageSize default to 1 and 10; a request with only filter becomes
     * queryByPage(filter, 1, 10).
     */
    @Override
    public RestResponse<PageInfo<WarehouseProvideGoodsRangeRespDto>> queryByPage(@RequestParam(value = "filter") String filter, @RequestParam(value = "pageNum", required = false, defaultValue = "1") Integer pageNum, @RequestParam(value = "pageSize", required = false, defaultValue = "10") Integer pageSize) {
        return warehouseProvideGoodsRangeQueryApi.queryByPage(filter, pageNum, pageSize);
    }

    /**
     * Returns an Integer count from the query bean for the given filter; filter carries no binding
     * annotation in this class, unlike in queryByPage.
     */
    @Override
    public RestResponse<Integer> queryByCount(String filter) {
        return warehouseProvideGoodsRangeQueryApi.queryByCount(filter);
    }
}
