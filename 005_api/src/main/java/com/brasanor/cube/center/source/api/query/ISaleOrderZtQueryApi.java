package com.brasanor.cube.center.source.api.query;

import com.brasanor.cube.center.source.api.dto.response.SaleOrderZtRespDto;
import com.brasanor.rest.RestResponse;
import com.github.pagehelper.PageInfo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 寻源销售单在途数使用记录服务
 *
 */
@Api(tags = "寻源销售单在途数使用记录服务")
@FeignClient(contextId = "com-brasanor-yundt-cube-center-source-api-query-ISaleOrderZtQueryApi", value = "${yundt.cube.center.source.api.name:yundt-cube-center-source}", url = "${yundt.cube.center.source.api:}", path = "/v1/saleOrderZt")
public interface ISaleOrderZtQueryApi {

    /**
     * 根据id查询寻源销售单在途数使用记录
     *
     * @param id
     * @return
     */
    @GetMapping(value = "/{id}")
    @ApiOperation(value = "根据id查询寻源销售单在途数使用记录", notes = "根据id查询寻源销售单在途数使用记录")
    RestResponse<SaleOrderZtRespDto> queryById(@PathVariable("id") Long id);

    /**
     * 通过查询条件查询出数据
     *
     * @param filter    查询条件
     * @param pageNum   当前页，默认是1
     * @param pageSize  每页显示记录数，默认10
     * @return
     */
    @GetMapping(value = "/page")
    @ApiOperation(value = "寻源销售单在途数使用记录分页数据", notes = "根据filter查询条件查询寻源销售单在途数使用记录数据，filter=SaleOrderZtReqDto")
    RestResponse<PageInfo<SaleOrderZtRespDto>> queryByPage(@RequestParam("filter") String filter,
                                                           @RequestParam(value = "pageNum", required = false, defaultValue = "1") Integer pageNum,
                                                           @RequestParam(value = "pageSize", required = false, defaultValue = "10") Integer pageSize);

}
