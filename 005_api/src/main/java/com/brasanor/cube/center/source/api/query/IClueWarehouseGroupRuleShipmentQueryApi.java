package com.brasanor.cube.center.source.api.query;

import com.brasanor.cube.center.source.api.dto.response.ClueWarehouseGroupRuleShipmentRespDto;
import com.brasanor.rest.RestResponse;
import com.github.pagehelper.PageInfo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * <p>
 * 寻源策略仓库分组配置子规则-物流寻源子规则服务
 * </p>
 *
 */
@Api(tags = "寻源策略仓库分组配置子规则-物流寻源子规则服务")
@FeignClient(contextId = "com-brasanor-cube-center-source-api-query-IClueWarehouseGroupRuleShipmentQueryApi", name = "${yundt.cube.center.source.api.name:yundt-cube-center-source}", path = "/v1/source/clue/warehouse/group/rule/shipment", url = "${yundt.cube.center.source.api:}")
public interface IClueWarehouseGroupRuleShipmentQueryApi {

    /**
     * <p>
     * 根据id查询寻源策略仓库分组配置子规则-物流寻源子规则
     * </p>
     */
    @GetMapping(value = "/{id}")
    @ApiOperation(value = "根据id查询寻源策略仓库分组配置子规则-物流寻源子规则", notes = "根据id查询寻源策略仓库分组配置子规则-物流寻源子规则")
    public RestResponse<ClueWarehouseGroupRuleShipmentRespDto> queryById( @PathVariable(value = "id") Long id );

    /**
     * <p>
     * 根据filter查询条件查询寻源策略仓库分组配置子规则-物流寻源子规则数据，filter=ClueWarehouseGroupRuleShipmentReqDto
     * </p>
     */
    @GetMapping(value = "/page")
    @ApiOperation(value = "寻源策略仓库分组配置子规则-物流寻源子规则分页数据", notes = "根据filter查询条件查询寻源策略仓库分组配置子规则-物流寻源子规则数据，filter=ClueWarehouseGroupRuleShipmentReqDto")
    public RestResponse<PageInfo<ClueWarehouseGroupRuleShipmentRespDto>> queryByPage(
            @RequestParam(name = "filter") String filter,
            @RequestParam(name = "pageNum", required = false, defaultValue = "1") Integer pageNum,
            @RequestParam(name = "pageSize", required = false, defaultValue = "10") Integer pageSize
    );

}
