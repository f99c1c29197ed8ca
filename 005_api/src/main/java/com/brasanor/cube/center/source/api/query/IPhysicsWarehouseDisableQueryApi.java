package com.brasanor.cube.center.source.api.query;

import com.brasanor.cube.center.source.api.dto.response.PhysicsWarehouseDisableRespDto;
import com.brasanor.rest.RestResponse;
import com.github.pagehelper.PageInfo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 全局物理仓禁用服务
 *
 */
@Api(tags = "全局物理仓禁用服务")
@FeignClient(contextId = "com-brasanor-yundt-cube-center-source-api-query-IPhysicsWarehouseDisableQueryApi", value = "${yundt.cube.center.source.api.name:yundt-cube-center-source}", url = "${yundt.cube.center.source.api:}", path = "/v1/source/physics/warehouse/disable/")
public interface IPhysicsWarehouseDisableQueryApi {

    /**
     * 根据id查询全局物理仓禁用
     *
     * @param id
     * @return
     */
    @GetMapping(value = "/{id}")
    @ApiOperation(value = "根据id查询全局物理仓禁用", notes = "根据id查询全局物理仓禁用")
    RestResponse<PhysicsWarehouseDisableRespDto> queryById(@PathVariable("id") Long id);

    /**
     * 通过查询条件查询出数据
     *
     * @param filter    查询条件
     * @param pageNum   当前页，默认是1
     * @param pageSize  每页显示记录数，默认10
     * @return
     */
    @GetMapping(value = "/page")
    @ApiOperation(value = "全局物理仓禁用分页数据", notes = "根据filter查询条件查询全局物理仓禁用数据，filter=PhysicsWarehouseDisableReqDto")
    RestResponse<PageInfo<PhysicsWarehouseDisableRespDto>> queryByPage(@RequestParam("filter") String filter,
                                                                       @RequestParam(value = "pageNum", required = false, defaultValue = "1") Integer pageNum,
                                                                       @RequestParam(value = "pageSize", required = false, defaultValue = "10") Integer pageSize);

    /**
     * 查询所有数据
     *
     * @return
     */
    @GetMapping(value = "/list")
    @ApiOperation(value = "查询所有全局物理仓禁用", notes = "查询所有全局物理仓禁用")
    RestResponse<List<PhysicsWarehouseDisableRespDto>> queryList();

}
