/*
 * Feign client that reads the delivery-warehouse blacklist of sourcing strategies from the source
 * service, either by id or as filtered pages. The service name comes from a property with a
 * default, and an empty url property leaves Feign to locate the service by that name.
 */
package com.brasanor.cube.center.source.api.query;

import com.brasanor.cube.center.source.api.dto.response.ClueDeliveryWarehouseBlackRespDto;
import com.brasanor.rest.RestResponse;
import com.github.pagehelper.PageInfo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 寻源策略发货仓黑名单接口
 */
@Api(tags = "寻源策略发货仓黑名单服务")
@FeignClient(contextId = "com-brasanor-cube-center-source-api-query-IClueDeliveryWarehouseBlackQueryApi", name = "${yundt.cube.center.source.api.name:yundt-cube-center-source}", path = "/v1/source/clue/delivery_warehouse/black", url = "${yundt.cube.center.source.api:}")
public interface IClueDeliveryWarehouseBlackQueryApi {

    /**
     * The id travels as the last path segment, so id 7 calls .../delivery_warehouse/black/7.
     */
    @GetMapping(value = {"/{id}"})
    @ApiOperation(value = "根据id查询寻源策略发货仓黑名单", notes = "根据id查询寻源策略发货仓黑名单")
    RestResponse<ClueDeliveryWarehouseBlackRespDto> queryById(@PathVariable("id") Long id);

    /**
     * filter is required and sent as one query string. An omitted pageNum or pageSize becomes 1 or
     * 10, so the first page holds ten rows.
     */
    @GetMapping(value = {"/page"})
    @ApiOperation(value = "寻源策略发货仓黑名单分页数据", notes = "根据filter查询条件查询寻源策略发货仓黑名单数据，filter=ClueDeliveryWarehouseBlackReqDto")
    RestResponse<PageInfo<ClueDeliveryWarehouseBlackRespDto>> queryByPage(@RequestParam(name = "filter") String filter,
                                                                          @RequestParam(name = "pageNum", required = false, defaultValue = "1") Integer pageNum,
                                                                          @RequestParam(name = "pageSize", required = false, defaultValue = "10") Integer pageSize);


}
