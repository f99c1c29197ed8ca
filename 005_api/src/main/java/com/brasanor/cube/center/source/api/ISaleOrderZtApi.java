package com.brasanor.cube.center.source.api;

import com.brasanor.cube.center.source.api.dto.request.SaleOrderZtReqDto;
import com.brasanor.rest.RestResponse;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 销售订单在途服务接口
 *
 */
@FeignClient(contextId = "com-brasanor-yundt-cube-center-source-api-ISaleOrderZtApi", name = "${yundt.cube.center.source.api.name:yundt-cube-center-source}", path = "/v1/saleOrderZt", url = "${yundt.cube.center.source.api:}")
@Api(tags = "销售订单在途服务")
public interface ISaleOrderZtApi {

    /**
     * 新增销售订单在途
     */
    @PostMapping("")
    @ApiOperation(value = "新增销售订单在途", notes = "新增销售订单在途")
    RestResponse<Long> addSaleOrderZt(@RequestBody SaleOrderZtReqDto addReqDto);

    /**
     * 修改销售订单在途
     */
    @PutMapping("")
    @ApiOperation(value = "修改销售订单在途", notes = "修改销售订单在途")
    RestResponse<Void> modifySaleOrderZt(@RequestBody SaleOrderZtReqDto modifyReqDto);

    /**
     * 删除销售订单在途，多个id用‘,’隔开
     */
    @DeleteMapping(value = "/{ids}")
    @ApiOperation(value = "删除销售订单在途", notes = "删除销售订单在途,多个用‘,’隔开")
    RestResponse<Void> removeSaleOrderZt(@PathVariable("ids") String ids, @RequestParam("instanceId") Long instanceId);
}
