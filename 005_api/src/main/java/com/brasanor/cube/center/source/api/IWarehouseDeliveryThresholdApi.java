package com.brasanor.cube.center.source.api;

import com.brasanor.cube.center.source.api.dto.request.WarehouseDeliveryThresholdReqDto;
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

/**
 * 仓库发货阈值服务接口
 *
 */
@FeignClient(contextId = "com-brasanor-yundt-cube-center-source-api-IWarehouseDeliveryThresholdApi", name = "${yundt.cube.center.source.api.name:yundt-cube-center-source}", path = "/v1/warehouse/delivery/threshold", url = "${yundt.cube.center.source.api:}")
@Api(tags = "仓库发货阈值服务")
public interface IWarehouseDeliveryThresholdApi {

    /**
     * 新增仓库发货阈值
     */
    @PostMapping("")
    @ApiOperation(value = "新增仓库发货阈值", notes = "新增仓库发货阈值")
    RestResponse<Long> addWarehouseDeliveryThreshold(@RequestBody WarehouseDeliveryThresholdReqDto addReqDto);

    /**
     * 修改仓库发货阈值
     */
    @PutMapping("")
    @ApiOperation(value = "修改仓库发货阈值", notes = "修改仓库发货阈值")
    RestResponse<Void> modifyWarehouseDeliveryThreshold(@RequestBody WarehouseDeliveryThresholdReqDto modifyReqDto);

    /**
     * 删除仓库发货阈值，多个id用‘,’隔开
     */
    @DeleteMapping(value = "/{ids}")
    @ApiOperation(value = "删除仓库发货阈值", notes = "删除仓库发货阈值,多个用‘,’隔开")
    RestResponse<Void> removeWarehouseDeliveryThreshold(@PathVariable("ids") String ids);

    /**
     * 批量保存仓库发货阈值
     */
    @PostMapping(value = "/batch/save")
    @ApiOperation(value = "批量保存仓库发货阈值", notes = "批量保存仓库发货阈值")
    RestResponse<Void> batchSave(@RequestBody List<WarehouseDeliveryThresholdReqDto> list);
}
