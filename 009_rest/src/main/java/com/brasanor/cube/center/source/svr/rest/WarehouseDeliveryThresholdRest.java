/*
 * Exposes delivery threshold records under /v1/warehouse/delivery/threshold, forwarding writes to
 * an injected IWarehouseDeliveryThresholdApi and reads to IWarehouseDeliveryThresholdQueryApi.
 * Their RestResponse is returned unchanged. Alongside single add, modify, remove and lookups, it
 * offers a batch save of a list. Here, removal takes only ids, with no instanceId.
 */
package com.brasanor.cube.center.source.svr.rest;

import com.brasanor.cube.center.source.api.IWarehouseDeliveryThresholdApi;
import com.brasanor.cube.center.source.api.dto.request.WarehouseDeliveryThresholdReqDto;
import com.brasanor.cube.center.source.api.dto.response.WarehouseDeliveryThresholdRespDto;
import com.brasanor.cube.center.source.api.query.IWarehouseDeliveryThresholdQueryApi;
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
 * 门店发货阀值
 *
 * </p>
 *
 */
@RestController
@RequestMapping("/v1/warehouse/delivery/threshold")
public class WarehouseDeliveryThresholdRest implements IWarehouseDeliveryThresholdApi, IWarehouseDeliveryThresholdQueryApi {

    @Resource
    private IWarehouseDeliveryThresholdApi        warehouseDeliveryThresholdApi;
    @Resource
    private IWarehouseDeliveryThresholdQueryApi   warehouseDeliveryThresholdQueryApi;

    @Override
    public RestResponse<Long> addWarehouseDeliveryThreshold(@RequestBody WarehouseDeliveryThresholdReqDto addReqDto) {
        return warehouseDeliveryThresholdApi.addWarehouseDeliveryThreshold(addReqDto);
    }

    @Override
    public RestResponse<Void> modifyWarehouseDeliveryThreshold(@RequestBody WarehouseDeliveryThresholdReqDto modifyReqDto) {
        return warehouseDeliveryThresholdApi.modifyWarehouseDeliveryThreshold(modifyReqDto);
    }

    /**
     * Only ids is taken here, with no instanceId, so the raw path string is all the command bean
     * receives for a removal.
     */
    @Override
    public RestResponse<Void> removeWarehouseDeliveryThreshold(@PathVariable(value = "ids") String ids) {
        return warehouseDeliveryThresholdApi.removeWarehouseDeliveryThreshold(ids);
    }

    @Override
    public RestResponse<Void> batchSave(List<WarehouseDeliveryThresholdReqDto> list){
        return warehouseDeliveryThresholdApi.batchSave(list);
    }

    @Override
    public RestResponse<WarehouseDeliveryThresholdRespDto> queryById(@PathVariable(value = "id") Long id) {
        return warehouseDeliveryThresholdQueryApi.queryById(id);
    }

    /**
     * Omitted pageNum and pageSize become 1 and 10, giving queryByPage(filter, 1, 10) for a
     * request with filter alone; filter is required.
     */
    @Override
    public RestResponse<PageInfo<WarehouseDeliveryThresholdRespDto>> queryByPage(@RequestParam(value = "filter") String filter, @RequestParam(value = "pageNum", required = false, defaultValue = "1") Integer pageNum, @RequestParam(value = "pageSize", required = false, defaultValue = "10") Integer pageSize) {
        return warehouseDeliveryThresholdQueryApi.queryByPage(filter, pageNum, pageSize);
    }
}
