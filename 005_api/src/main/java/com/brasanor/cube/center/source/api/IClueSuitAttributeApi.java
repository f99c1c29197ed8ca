package com.brasanor.cube.center.source.api;

import com.brasanor.cube.center.source.api.dto.request.ClueSuitAttributeReqDto;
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
 * 寻源策略适用属性接口
 *
 */
@FeignClient(name = "${yundt.cube.center.source.api.name:yundt-cube-center-source}", path = "/v1/source/clue/suit/attribute/", url = "${yundt.cube.center.source.api:}", contextId = "com-brasanor-yundt-cube-center-source-api-IClueSuitAttributeApi")
@Api(tags = "寻源策略适用属性服务")
public interface IClueSuitAttributeApi {

    /**
     * 新增寻源策略适用属性
     * @param clueSuitAttributeReqDto clueSuitAttributeReqDto
     * @return RestResponse<Long>
     */
    @PostMapping(value = {""})
    @ApiOperation(value = "新增寻源策略适用属性", notes = "新增寻源策略适用属性")
    RestResponse<Long> addClueSuitAttribute(@RequestBody ClueSuitAttributeReqDto clueSuitAttributeReqDto);

    /**
     * 修改寻源策略适用属性
     * @param clueSuitAttributeReqDto clueSuitAttributeReqDto
     * @return RestResponse<Void>
     */
    @PutMapping(value = {""})
    @ApiOperation(value = "修改寻源策略适用属性", notes = "修改寻源策略适用属性")
    RestResponse<Void> modifyClueSuitAttribute(@RequestBody ClueSuitAttributeReqDto clueSuitAttributeReqDto);

    /**
     * 删除寻源策略适用属性
     * @param ids ids
     * @return RestResponse<Void>
     */
    @DeleteMapping(value = {"/{ids}"})
    @ApiOperation(value = "删除寻源策略适用属性", notes = "删除寻源策略适用属性")
    RestResponse<Void> removeClueSuitAttribute(@PathVariable("ids") String ids, @RequestParam("instanceId") Long instanceId);
}
