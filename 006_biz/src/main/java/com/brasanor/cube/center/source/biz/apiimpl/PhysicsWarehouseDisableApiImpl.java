/*
 * Adapts IPhysicsWarehouseDisableApi to its service and keeps no state of its own. The add call
 * returns the service's Long wrapped in a new RestResponse. Modify, remove and batchSave return
 * RestResponse.VOID once the service call completes without an exception.
 */
package com.brasanor.cube.center.source.biz.apiimpl;

import com.brasanor.cube.center.source.api.IPhysicsWarehouseDisableApi;
import com.brasanor.cube.center.source.api.dto.request.PhysicsWarehouseDisableReqDto;
import com.brasanor.cube.center.source.biz.service.IPhysicsWarehouseDisableService;
import com.brasanor.rest.RestResponse;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class PhysicsWarehouseDisableApiImpl implements IPhysicsWarehouseDisableApi {

	@Resource
	private IPhysicsWarehouseDisableService physicsWarehouseDisableService;

	@Override
	public RestResponse<Long> addPhysicsWarehouseDisable(PhysicsWarehouseDisableReqDto addReqDto) {
		return new RestResponse<>(physicsWarehouseDisableService.addPhysicsWarehouseDisable(addReqDto));
	}

	@Override
	public RestResponse<Void> modifyPhysicsWarehouseDisable(PhysicsWarehouseDisableReqDto modifyReqDto) {
		physicsWarehouseDisableService.modifyPhysicsWarehouseDisable(modifyReqDto);
		return RestResponse.VOID;
	}

	@Override
	public RestResponse<Void> removePhysicsWarehouseDisable(String ids, Long instanceId) {
		physicsWarehouseDisableService.removePhysicsWarehouseDisable(ids, instanceId);
        return RestResponse.VOID;
	}

	@Override
	public RestResponse<Void> batchSave(List<PhysicsWarehouseDisableReqDto> list) {
		physicsWarehouseDisableService.batchSave(list);
		return RestResponse.VOID;
	}
}
