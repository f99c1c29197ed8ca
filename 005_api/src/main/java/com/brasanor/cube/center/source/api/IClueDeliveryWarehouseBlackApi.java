package com.brasanor.cube.center.source.api;

import com.brasanor.cube.center.source.api.dto.request.ClueDeliveryWarehouseBlackReqDto;
import com.brasanor.rest.RestResponse;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 寻源策略发货仓黑名单接口
 *
 */
@FeignClient(name = "${yundt.cube.center.source.api.name:yundt-cube-center-source}", path = "/v1/source/clue/delivery_warehouse/black/", url = "${yundt.cube.center.source.api:}", contextId = "com-brasanor-cube-center-source-api-IClueDeliveryWarehouseBlackApi")
@Api(tags = "寻源策略发货仓黑名单服务")
public interface IClueDeliveryWarehouseBlackApi {

    /**
     * 新增寻源策略发货仓黑名单
     * @param clueDeliveryWarehouseBlackReqDto clueDeliveryWarehouseBlackReqDto
     * @return RestResponse<Long>
     */
    @PostMapping(value = {""})
    @ApiOperation(value = "新增寻源策略发货仓黑名单", notes = "新增寻源策略发货仓黑名单")
    RestResponse<Long> addClueDeliveryWarehouseBlack(@RequestBody ClueDeliveryWarehouseBlackReqDto clueDeliveryWarehouseBlackReqDto);

    /**
     * 修改寻源策略发货仓黑名单
     * @param clueDeliveryWarehouseBlackReqDto clueDeliveryWarehouseBlackReqDto
     * @return RestResponse<Void>
     */
    @PutMapping(value = {""})
    @ApiOperation(value = "修改寻源策略发货仓黑名单", notes = "修改寻源策略发货仓黑名单")
    RestResponse<Void> modifyClueDeliveryWarehouseBlack(@RequestBody ClueDeliveryWarehouseBlackReqDto clueDeliveryWarehouseBlackReqDto);

    /**
     * 删除寻源策略发货仓黑名单
     * @param ids ids
     * @return RestResponse<Void>
     */
    @DeleteMapping(value = {"/{ids}"})
    @ApiOperation(value = "删除寻源策略发货仓黑名单", notes = "删除寻源策略发货仓黑名单")
    RestResponse<Void> removeClueDeliveryWarehouseBlack(@PathVariable("ids") String ids, @RequestParam("instanceId") Long instanceId);
}
