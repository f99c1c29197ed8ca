package com.brasanor.cube.center.source.api.query;

import com.brasanor.cube.center.source.api.dto.response.OrderAddrRespDto;
import com.brasanor.rest.RestResponse;
import com.github.pagehelper.PageInfo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * <p>寻源单收货地址服务接口</p>
 * 
 */
@Api(tags = "寻源单收货地址服务")
@FeignClient(contextId = "com-brasanor-cube-center-source-api-query-IOrderAddrQueryApi", value = "${yundt.cube.center.source.api.name:yundt-cube-center-source}", path = "/v1/source/order/addr/", url = "${yundt.cube.center.source.api:}")
public interface IOrderAddrQueryApi {

    /**
     * <p>根据id查询寻源单收货地址</p>
     *
     * @param id 主键ID
     */
    @GetMapping(value = "/{id}")
    @ApiOperation(value = "根据id查询寻源单收货地址", notes = "根据id查询寻源单收货地址")
    RestResponse<OrderAddrRespDto> queryById(@PathVariable(name = "id") Long id);

    /**
     * <p>寻源单收货地址分页列表查询</p>
     */
    @GetMapping(value = "/page")
    @ApiOperation(value = "寻源单收货地址分页数据", notes = "根据filter查询条件查询寻源单收货地址数据，filter=OrderAddrReqDto")
    RestResponse<PageInfo<OrderAddrRespDto>> queryByPage(@RequestParam(value = "filter") String filter, @RequestParam(name = "pageNum", required = false, defaultValue = "1") Integer pageNum, @RequestParam(name = "pageSize", required = false, defaultValue = "10") Integer pageSize);

}
