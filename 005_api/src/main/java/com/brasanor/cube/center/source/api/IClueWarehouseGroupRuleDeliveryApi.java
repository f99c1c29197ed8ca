package com.brasanor.cube.center.source.api;

import com.brasanor.cube.center.source.api.dto.request.ClueWarehouseGroupRuleDeliveryReqDto;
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
 * 寻源策略仓库分组配置子规则-发货仓优先级接口
 *
 */
@FeignClient(name = "${yundt.cube.center.source.api.name:yundt-cube-center-source}", path = "/v1/source/clue/warehouse/group/rule/delivery", url = "${yundt.cube.center.source.api:}", contextId = "com-brasanor-cube-center-source-api-IClueWarehouseGroupRuleDeliveryApi")
@Api(tags = "寻源策略仓库分组配置子规则-发货仓优先级服务")
public interface IClueWarehouseGroupRuleDeliveryApi {

    /**
     * 新增寻源策略仓库分组配置子规则-发货仓优先级
     * @param clueWarehouseGroupRuleDeliveryReqDto clueWarehouseGroupRuleDeliveryReqDto
     * @return RestResponse<Long>
     */
    @PostMapping(value = {""})
    @ApiOperation(value = "新增寻源策略仓库分组配置子规则-发货仓优先级", notes = "新增寻源策略仓库分组配置子规则-发货仓优先级")
    RestResponse<Long> addClueWarehouseGroupRuleDelivery(@RequestBody ClueWarehouseGroupRuleDeliveryReqDto clueWarehouseGroupRuleDeliveryReqDto);

    /**
     * 修改寻源策略仓库分组配置子规则-发货仓优先级
     * @param clueWarehouseGroupRuleDeliveryReqDto clueWarehouseGroupRuleDeliveryReqDto
     * @return RestResponse<Void>
     */
    @PutMapping(value = {""})
    @ApiOperation(value = "修改寻源策略仓库分组配置子规则-发货仓优先级", notes = "修改寻源策略仓库分组配置子规则-发货仓优先级")
    RestResponse<Void> modifyClueWarehouseGroupRuleDelivery(@RequestBody ClueWarehouseGroupRuleDeliveryReqDto clueWarehouseGroupRuleDeliveryReqDto);

    /**
     * 删除寻源策略仓库分组配置子规则-发货仓优先级
     * @param ids ids
     * @return RestResponse<Void>
     */
    @DeleteMapping(value = {"/{ids}"})
    @ApiOperation(value = "删除寻源策略仓库分组配置子规则-发货仓优先级", notes = "删除寻源策略仓库分组配置子规则-发货仓优先级")
    RestResponse<Void> removeClueWarehouseGroupRuleDelivery(@PathVariable("ids") String ids, @RequestParam("instanceId") Long instanceId);
}
