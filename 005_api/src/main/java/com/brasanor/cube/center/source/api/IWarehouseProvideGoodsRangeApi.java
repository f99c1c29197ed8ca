/*
 * Declares a Feign client for the warehouse supply-range endpoints, all under the path
 * /v1/warehouse/provide/goods/range. The target service name and base URL come from configuration
 * properties; the url property defaults to empty, which leaves the client to resolve the service
 * by its name. Each method maps one HTTP verb or sub-path on that base, and every reply is wrapped
 * in a RestResponse.
 */
package com.brasanor.cube.center.source.api;

import com.brasanor.cube.center.source.api.dto.request.WarehouseProvideGoodsRangeReqDto;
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
 * 供货范围表 服务类
 * </p>
 */
@Api(tags = "仓库供货范围服务")
@FeignClient(value = "${yundt.cube.center.source.api.name:yundt-cube-center-source}", path = "/v1/warehouse/provide/goods/range", url = "${yundt.cube.center.source.api:}", contextId = "com-brasanor-cube-center-source-api-IWarehouseProvideGoodsRangeApi")
public interface IWarehouseProvideGoodsRangeApi {

    /**
     * Posts a single range to the bare base path and receives a Long in the response body.
     */
    @PostMapping(value = "")
    @ApiOperation(value = "新增仓库供货范围", notes = "新增仓库供货范围")
    RestResponse<Long> addWarehouseProvideGoodsRange(@RequestBody WarehouseProvideGoodsRangeReqDto dto);

    /**
     * Uses the same path as the create call, so only the PUT verb tells the server this is an
     * update.
     */
    @PutMapping(value = "")
    @ApiOperation(value = "修改仓库供货范围", notes = "修改仓库供货范围")
    RestResponse<Void> modifyWarehouseProvideGoodsRange(@RequestBody WarehouseProvideGoodsRangeReqDto dto);

    /**
     * The ids string is not parsed here and goes to the server as a single path segment.
     */
    @DeleteMapping(value = "/{ids}")
    @ApiOperation(value = "删除仓库供货范围", notes = "删除仓库供货范围")
    RestResponse<Void> removeWarehouseProvideGoodsRange(@PathVariable(name = "ids") String ids);

    /**
     * Sends the whole list in one request body to /batch/save, with no per-item reply.
     */
    @PostMapping("/batch/save")
    @ApiOperation(value = "保存仓库供货范围", notes = "保存仓库供货范围")
    RestResponse<Void> batchSave(@RequestBody List<WarehouseProvideGoodsRangeReqDto> warehouseProvideGoodsRangeReqDto);


}
