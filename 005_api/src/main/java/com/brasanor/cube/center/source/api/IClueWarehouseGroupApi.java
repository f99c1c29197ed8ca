package com.brasanor.cube.center.source.api;

import com.brasanor.cube.center.source.api.dto.request.ClueWarehouseGroupReqDto;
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
 * 寻源策略仓库分组配置接口
 *
 */
@FeignClient(name = "${yundt.cube.center.source.api.name:yundt-cube-center-source}", path = "/v1/source/clue/warehouse/group/", url = "${yundt.cube.center.source.api:}", contextId = "com-brasanor-yundt-cube-center-source-api-IClueWarehouseGroupApi")
@Api(tags = "寻源策略仓库分组配置服务")
public interface IClueWarehouseGroupApi {

    /**
     * 新增寻源策略仓库分组配置
     * @param clueWarehouseGroupReqDto clueWarehouseGroupReqDto
     * @return RestResponse<Long>
     */
    @PostMapping(value = {""})
    @ApiOperation(value = "新增寻源策略仓库分组配置", notes = "新增寻源策略仓库分组配置")
    RestResponse<Long> addClueWarehouseGroup(@RequestBody ClueWarehouseGroupReqDto clueWarehouseGroupReqDto);

    /**
     * 修改寻源策略仓库分组配置
     * @param clueWarehouseGroupReqDto clueWarehouseGroupReqDto
     * @return RestResponse<Void>
     */
    @PutMapping(value = {""})
    @ApiOperation(value = "修改寻源策略仓库分组配置", notes = "修改寻源策略仓库分组配置")
    RestResponse<Void> modifyClueWarehouseGroup(@RequestBody ClueWarehouseGroupReqDto clueWarehouseGroupReqDto);

    /**
     * 删除寻源策略仓库分组配置
     * @param ids ids
     * @return RestResponse<Void>
     */
    @DeleteMapping(value = {"/{ids}"})
    @ApiOperation(value = "删除寻源策略仓库分组配置", notes = "删除寻源策略仓库分组配置")
    RestResponse<Void> removeClueWarehouseGroup(@PathVariable("ids") String ids, @RequestParam("instanceId") Long instanceId);
}
