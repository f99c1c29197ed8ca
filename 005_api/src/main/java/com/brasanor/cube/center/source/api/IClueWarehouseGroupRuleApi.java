package com.brasanor.cube.center.source.api;

import com.brasanor.cube.center.source.api.dto.request.ClueWarehouseGroupRuleReqDto;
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
 * 寻源策略仓库分组配置子规则接口
 *
 */
@FeignClient(name = "${yundt.cube.center.source.api.name:yundt-cube-center-source}", path = "/v1/source/clue/warehouse/group/rule", url = "${yundt.cube.center.source.api:}", contextId = "com-brasanor-yundt-cube-center-source-api-IClueWarehouseGroupRuleApi")
@Api(tags = "寻源策略仓库分组配置子规则服务")
public interface IClueWarehouseGroupRuleApi {

    /**
     * 新增寻源策略仓库分组配置子规则
     * @param clueWarehouseGroupRuleReqDto clueWarehouseGroupRuleReqDto
     * @return RestResponse<Long>
     */
    @PostMapping(value = {""})
    @ApiOperation(value = "新增寻源策略仓库分组配置子规则", notes = "新增寻源策略仓库分组配置子规则")
    RestResponse<Long> addClueWarehouseGroupRule(@RequestBody ClueWarehouseGroupRuleReqDto clueWarehouseGroupRuleReqDto);

    /**
     * 修改寻源策略仓库分组配置子规则
     * @param clueWarehouseGroupRuleReqDto clueWarehouseGroupRuleReqDto
     * @return RestResponse<Void>
     */
    @PutMapping(value = {""})
    @ApiOperation(value = "修改寻源策略仓库分组配置子规则", notes = "修改寻源策略仓库分组配置子规则")
    RestResponse<Void> modifyClueWarehouseGroupRule(@RequestBody ClueWarehouseGroupRuleReqDto clueWarehouseGroupRuleReqDto);

    /**
     * 删除寻源策略仓库分组配置子规则
     * @param ids ids
     * @return RestResponse<Void>
     */
    @DeleteMapping(value = {"/{ids}"})
    @ApiOperation(value = "删除寻源策略仓库分组配置子规则", notes = "删除寻源策略仓库分组配置子规则")
    RestResponse<Void> removeClueWarehouseGroupRule(@PathVariable("ids") String ids, @RequestParam("instanceId") Long instanceId);
}
