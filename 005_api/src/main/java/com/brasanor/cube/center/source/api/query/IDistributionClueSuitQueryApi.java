package com.brasanor.cube.center.source.api.query;

import com.brasanor.cube.center.source.api.dto.response.DistributionClueSuitRespDto;
import com.brasanor.rest.RestResponse;
import com.github.pagehelper.PageInfo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * <p>自动配货策略适用属性表服务接口</p>
 *
 */
@Api(tags = "自动配货策略适用属性服务")
@FeignClient(contextId = "com-brasanor-yundt-cube-center-source-api-query-IDistributionClueSuitQueryApi", name = "${yundt.cube.center.source.api.name:yundt-cube-center-source}", path = "/v1/source/distributionClueSuit", url = "${yundt.cube.center.source.api:}")
public interface IDistributionClueSuitQueryApi {

    /**
     * <p>根据id查询自动配货策略适用属性表</p>
     *
     * @param id 主键ID
     */
    @GetMapping(value = "/{id}")
    @ApiOperation(value = "根据id查询自动配货策略适用属性", notes = "根据id查询自动配货策略适用属性")
    RestResponse<DistributionClueSuitRespDto> queryById(@PathVariable(name = "id") Long id);

    /**
     * <p>自动配货策略适用属性表分页列表查询</p>
     */
    @GetMapping(value = "/page")
    @ApiOperation(value = "自动配货策略适用属性分页数据", notes = "根据filter查询条件查询自动配货策略适用属性数据，filter=DistributionClueSuitReqDto")
    RestResponse<PageInfo<DistributionClueSuitRespDto>> queryByPage(@RequestParam(value = "filter") String filter, @RequestParam(name = "pageNum", required = false, defaultValue = "1") Integer pageNum, @RequestParam(name = "pageSize", required = false, defaultValue = "10") Integer pageSize);

}
