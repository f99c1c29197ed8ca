/*
 * Adapts IWarehouseDeliveryThresholdApi to its service with one delegating call per method. The
 * add call returns the service's Long inside a new RestResponse. Modify, remove and batchSave
 * return RestResponse.VOID after the service call completes normally.
 */
package com.brasanor.cube.center.source.biz.apiimpl;

import com.brasanor.cube.center.source.api.IWarehouseDeliveryThresholdApi;
import com.brasanor.cube.center.source.api.dto.request.WarehouseDeliveryThresholdReqDto;
import com.brasanor.cube.center.source.biz.service.IWarehouseDeliveryThresholdService;
import com.brasanor.rest.RestResponse;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class WarehouseDeliveryThresholdApiImpl implements IWarehouseDeliveryThresholdApi {

	@Resource
	private IWarehouseDeliveryThresholdService warehouseDeliveryThresholdService;

	@Override
	public RestResponse<Long> addWarehouseDeliveryThreshold(WarehouseDeliveryThresholdReqDto addReqDto) {
		return new RestResponse<>(warehouseDeliveryThresholdService.addWarehouseDeliveryThreshold(addReqDto));
	}

	@Override
	public RestResponse<Void> modifyWarehouseDeliveryThreshold(WarehouseDeliveryThresholdReqDto modifyReqDto) {
		warehouseDeliveryThresholdService.modifyWarehouseDeliveryThreshold(modifyReqDto);
		return RestResponse.VOID;
	}

	@Override
	public RestResponse<Void> removeWarehouseDeliveryThreshold(String ids) {
		warehouseDeliveryThresholdService.removeWarehouseDeliveryThreshold(ids);
        return RestResponse.VOID;
	}

	@Override
	public RestResponse<Void> batchSave(List<WarehouseDeliveryThresholdReqDto> list) {
		warehouseDeliveryThresholdService.batchSave(list);
		return RestResponse.VOID;
	}
}
