package com.brasanor.cube.center.source.api.query;

import com.brasanor.cube.center.source.api.dto.request.DistributionClueReqDto;
import com.brasanor.cube.center.source.api.dto.request.DistributionClueSuitActReqDto;
import com.brasanor.cube.center.source.api.dto.response.DistributionClueActRespDto;
import com.brasanor.cube.center.source.api.dto.response.DistributionClueRespDto;
import com.brasanor.rest.RestResponse;
import com.github.pagehelper.PageInfo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * <p>订单自动配货策略表服务接口</p>
 *
 */
@Api(tags = "订单自动配货策略服务")
@FeignClient(contextId = "com-brasanor-yundt-cube-center-source-api-query-IDistributionClueQueryApi", name = "${yundt.cube.center.source.api.name:yundt-cube-center-source}", path = "/v1/source/distributionClue", url = "${yundt.cube.center.source.api:}")
public interface IDistributionClueQueryApi {

    /**
     * <p>根据id查询订单自动配货策略表</p>
     *
     * @param id 主键ID
     */
    @GetMapping(value = "/{id}")
    @ApiOperation(value = "根据id查询订单自动配货策略", notes = "根据id查询订单自动配货策略")
    RestResponse<DistributionClueRespDto> queryById(@PathVariable(name = "id") Long id);

    /**
     * <p>订单自动配货策略表分页列表查询</p>
     */
    @PostMapping(value = "/page")
    @ApiOperation(value = "订单自动配货策略分页数据", notes = "根据filter查询条件查询订单自动配货策略数据，filter=DistributionClueReqDto")
    RestResponse<PageInfo<DistributionClueRespDto>> queryByPage(@RequestBody DistributionClueReqDto reqDto);

    /**
     * <p>根据id查询订单自动配货策略详情</p>
     *
     * @param id 主键ID
     */
    @GetMapping(value = "/detail/{id}")
    @ApiOperation(value = "根据id查询订单自动配货策略详情", notes = "根据id查询订单自动配货策略详情")
    RestResponse<DistributionClueActRespDto> queryClueDetailById(@PathVariable(name = "id") Long id);

    /**
     * <p>根据适用范围匹配自动配货策略</p>
     *
     * @param reqDto 适用范围
     */
    @PostMapping(value = "/querySuitClueByOrder")
    @ApiOperation(value = "根据适用范围匹配自动配货策略", notes = "根据适用范围匹配自动配货策略")
    RestResponse<DistributionClueActRespDto> querySuitClueByOrder(@RequestBody DistributionClueSuitActReqDto reqDto);
}
