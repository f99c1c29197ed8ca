/*
 * Adapts IWarehouseProvideGoodsRangeApi to its service with one delegating call per method. The
 * add call returns the service's Long inside a new RestResponse. Modify, remove and batchSave
 * return RestResponse.VOID after the service call completes normally.
 */
package com.brasanor.cube.center.source.biz.apiimpl;

import com.brasanor.cube.center.source.api.IWarehouseProvideGoodsRangeApi;
import com.brasanor.cube.center.source.api.dto.request.WarehouseProvideGoodsRangeReqDto;
import com.brasanor.cube.center.source.biz.service.IWarehouseProvideGoodsRangeService;
import com.brasanor.rest.RestResponse;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class WarehouseProvideGoodsRangeApiImpl implements IWarehouseProvideGoodsRangeApi {

	@Resource
	private IWarehouseProvideGoodsRangeService warehouseProvideGoodsRangeService;

	@Override
	public RestResponse<Long> addWarehouseProvideGoodsRange(WarehouseProvideGoodsRangeReqDto addReqDto) {
		return new RestResponse<>(warehouseProvideGoodsRangeService.addWarehouseProvideGoodsRange(addReqDto));
	}

	@Override
	public RestResponse<Void> modifyWarehouseProvideGoodsRange(WarehouseProvideGoodsRangeReqDto modifyReqDto) {
		warehouseProvideGoodsRangeService.modifyWarehouseProvideGoodsRange(modifyReqDto);
		return RestResponse.VOID;
	}

	@Override
	public RestResponse<Void> removeWarehouseProvideGoodsRange(String ids) {
		warehouseProvideGoodsRangeService.removeWarehouseProvideGoodsRange(ids);
        return RestResponse.VOID;
	}

	@Override
	public RestResponse<Void> batchSave(List<WarehouseProvideGoodsRangeReqDto> list) {
		warehouseProvideGoodsRangeService.batchSave(list);
		return RestResponse.VOID;
	}
}
