package com.brasanor.cube.center.source.api;

import com.brasanor.cube.center.source.api.dto.request.PhysicsWarehouseDisableReqDto;
import com.brasanor.rest.RestResponse;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 禁用物理仓服务接口
 *
 */
@FeignClient(contextId = "com-brasanor-yundt-cube-center-source-api-IPhysicsWarehouseDisableApi", name = "${yundt.cube.center.source.api.name:yundt-cube-center-source}", path = "/v1/source/physics/warehouse/disable/", url = "${yundt.cube.center.source.api:}")
@Api(tags = "禁用物理仓服务")
public interface IPhysicsWarehouseDisableApi {

    /**
     * 新增禁用物理仓
     */
    @PostMapping("")
    @ApiOperation(value = "新增禁用物理仓", notes = "新增禁用物理仓")
    RestResponse<Long> addPhysicsWarehouseDisable(@RequestBody PhysicsWarehouseDisableReqDto addReqDto);

    /**
     * 修改禁用物理仓
     */
    @PutMapping("")
    @ApiOperation(value = "修改禁用物理仓", notes = "修改禁用物理仓")
    RestResponse<Void> modifyPhysicsWarehouseDisable(@RequestBody PhysicsWarehouseDisableReqDto modifyReqDto);

    /**
     * 删除禁用物理仓，多个id用‘,’隔开
     */
    @DeleteMapping(value = "/{ids}")
    @ApiOperation(value = "删除禁用物理仓", notes = "删除禁用物理仓,多个用‘,’隔开")
    RestResponse<Void> removePhysicsWarehouseDisable(@PathVariable("ids") String ids, @RequestParam("instanceId") Long instanceId);

    /**
     * 批量保存禁用物理仓
     */
    @PostMapping(value = "/batch/save")
    @ApiOperation(value = "批量保存禁用物理仓", notes = "批量保存禁用物理仓")
    RestResponse<Void> batchSave(@RequestBody List<PhysicsWarehouseDisableReqDto> list);
}
