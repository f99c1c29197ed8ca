package com.brasanor.cube.center.source.api.query;

import com.brasanor.cube.center.source.api.dto.response.FreightCostRespDto;
import com.brasanor.rest.RestResponse;
import com.github.pagehelper.PageInfo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * <p>运费成本服务接口</p>
 * 
 */
@Api(tags = "运费成本服务")
@FeignClient(contextId = "com-brasanor-cube-center-source-api-query-IFreightCostQueryApi", value = "${yundt.cube.center.source.api.name:yundt-cube-center-source}", path = "/v1/freight/cost", url = "${yundt.cube.center.source.api:}")
public interface IFreightCostQueryApi {

    /**
     * <p>根据id查询运费成本</p>
     *
     * @param id 主键ID
     */
    @GetMapping(value = "/{id}")
    @ApiOperation(value = "根据id查询运费成本", notes = "根据id查询运费成本")
    RestResponse<FreightCostRespDto> queryById(@PathVariable(name = "id") Long id);

    /**
     * <p>运费成本分页列表查询</p>
     */
    @GetMapping(value = "/page")
    @ApiOperation(value = "运费成本分页数据", notes = "根据filter查询条件查询运费成本数据，filter=FreightCostReqDto")
    RestResponse<PageInfo<FreightCostRespDto>> queryByPage(@RequestParam(value = "filter") String filter, @RequestParam(name = "pageNum", required = false, defaultValue = "1") Integer pageNum, @RequestParam(name = "pageSize", required = false, defaultValue = "10") Integer pageSize);

    /**
     * <p>运费成本根据条件总记录数</p>
     */
    @GetMapping(value = "/count")
    @ApiOperation(value = "运费成本总记录数", notes = "根据filter查询条件查询运费成本数据，filter=FreightCostReqDto")
    RestResponse<Integer> queryByCount(@RequestParam(value = "filter") String filter);

}
