/*
 * Provides read access to the delivery threshold settings of small-b warehouses. Each method
 * delegates directly to the injected service and wraps the returned DTO or PageInfo in a
 * RestResponse. No validation, caching or conversion happens at this level, so null ids and null
 * page arguments are handled, or not, by the service.
 */
package com.brasanor.cube.center.source.biz.apiimpl.query;

import com.brasanor.cube.center.source.api.dto.response.WarehouseDeliveryThresholdRespDto;
import com.brasanor.cube.center.source.api.query.IWarehouseDeliveryThresholdQueryApi;
import com.brasanor.cube.center.source.biz.service.IWarehouseDeliveryThresholdService;
import com.brasanor.rest.RestResponse;
import com.github.pagehelper.PageInfo;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 小b仓发货限制 查询接口
 * </p>
 */
@Service
public class WarehouseDeliveryThresholdQueryApiImpl implements IWarehouseDeliveryThresholdQueryApi {

    @Resource
    private IWarehouseDeliveryThresholdService warehouseDeliveryThresholdService;
	
    @Override
    public RestResponse<WarehouseDeliveryThresholdRespDto> queryById(Long id) {
        return new RestResponse<WarehouseDeliveryThresholdRespDto>(warehouseDeliveryThresholdService.queryById(id));
    }

    @Override
    public RestResponse<PageInfo<WarehouseDeliveryThresholdRespDto>> queryByPage(String filter, Integer pageNum, Integer pageSize) {
        // Both page arguments are boxed Integers and may arrive as null. They are handed over as
        // they are, without defaults.
        return new RestResponse<PageInfo<WarehouseDeliveryThresholdRespDto>>(warehouseDeliveryThresholdService.queryByPage(filter, pageNum, pageSize));
    }

}
