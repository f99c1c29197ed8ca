/*
 * Declares a Feign client for freight cost records, mapped under /v1/freight/cost rather than the
 * /v1/source prefix the other source clients use. Create and update share the base path and differ
 * only by HTTP verb. A batch endpoint saves a whole list in one request.
 */
package com.brasanor.cube.center.source.api;

import com.brasanor.cube.center.source.api.dto.request.FreightCostReqDto;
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
 * <p>
 * 运费成本 服务类
 * </p>
 *
 */
@Api(tags = "运费成本服务")
@FeignClient(contextId = "com-brasanor-cube-center-source-api-IFreightCostApi", name = "${yundt.cube.center.source.api.name:yundt-cube-center-source}", path = "/v1/freight/cost", url = "${yundt.cube.center.source.api:}")
public interface IFreightCostApi {

    /**
     * The empty mapping sends a POST straight to the base path /v1/freight/cost.
     */
    @PostMapping("")
    @ApiOperation(value = "新增运费成本", notes = "新增运费成本")
    RestResponse<Long> addFreightCost(@RequestBody FreightCostReqDto reqDto);

    /**
     * Uses the same path as create, and the PUT verb alone selects the update.
     */
    @PutMapping("")
    @ApiOperation(value="修改运费成本", notes="修改运费成本")
    RestResponse<Void> modifyFreightCost(@RequestBody FreightCostReqDto reqDto);

    /**
     * Only the ids path string is sent, with no instanceId, unlike the delete calls of the order
     * clients.
     */
    @DeleteMapping(value = "/{ids}")
    @ApiOperation(value = "删除运费成本", notes = "删除运费成本")
    RestResponse<Void> removeFreightCost(@PathVariable("ids") String ids);
    
    /**
     * The whole list goes in one body, so a single call covers many freight cost records.
     */
    @PostMapping(value = "/batch/save")
    @ApiOperation(value = "批量保存运费成本", notes = "批量保存运费成本")
    RestResponse<Void> batchSave(@RequestBody List<FreightCostReqDto> reqDtoList);
}
