package com.brasanor.cube.center.source.api.query;

import com.brasanor.cube.center.source.api.dto.response.WarehouseProvideGoodsRangeRespDto;
import com.brasanor.rest.RestResponse;
import com.github.pagehelper.PageInfo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 仓库供货范围服务
 *
 */
@Api(tags = "仓库供货范围服务")
@FeignClient(contextId = "com-brasanor-cube-center-source-api-query-IWarehouseProvideGoodsRangeQueryApi", value = "${yundt.cube.center.source.api.name:yundt-cube-center-source}", url = "${yundt.cube.center.source.api:}", path = "/v1/warehouse/provide/goods/range")
public interface IWarehouseProvideGoodsRangeQueryApi {

    /**
     * 根据id查询仓库供货范围
     *
     * @param id
     * @return
     */
    @GetMapping(value = "/{id}")
    @ApiOperation(value = "根据id查询仓库供货范围", notes = "根据id查询仓库供货范围")
    RestResponse<WarehouseProvideGoodsRangeRespDto> queryById(@PathVariable("id") Long id);

    /**
     * 通过查询条件查询出数据
     *
     * @param filter    查询条件
     * @param pageNum   当前页，默认是1
     * @param pageSize  每页显示记录数，默认10
     * @return
     */
    @GetMapping(value = "/page")
    @ApiOperation(value = "仓库供货范围分页数据", notes = "根据filter查询条件查询仓库供货范围数据，filter=WarehouseProvideGoodsRangeReqDto")
    RestResponse<PageInfo<WarehouseProvideGoodsRangeRespDto>> queryByPage(@RequestParam("filter") String filter,
                                                                          @RequestParam(value = "pageNum", required = false, defaultValue = "1") Integer pageNum,
                                                                          @RequestParam(value = "pageSize", required = false, defaultValue = "10") Integer pageSize);
    /**
     * 查询仓库供货范围总记录数
     *
     * @param filter    查询条件
     * @return
     */
    @GetMapping(value = "/count")
    @ApiOperation(value = "仓库供货范围总记录数", notes = "根据filter查询条件查询仓库供货范围总记录数，filter=WarehouseProvideGoodsRangeReqDto")
    RestResponse<Integer> queryByCount(@RequestParam("filter") String filter);

}
