/*
 * Publishes create, update, delete and lookup operations for sale order records under
 * /v1/saleOrderZt. Each call is delegated unchanged to an injected ISaleOrderZtApi for writes or
 * ISaleOrderZtQueryApi for reads. The beans' RestResponse goes back to the client as is, with no
 * extra logic or state in this controller.
 */
package com.brasanor.cube.center.source.svr.rest;

import com.brasanor.cube.center.source.api.ISaleOrderZtApi;
import com.brasanor.cube.center.source.api.dto.request.SaleOrderZtReqDto;
import com.brasanor.cube.center.source.api.dto.response.SaleOrderZtRespDto;
import com.brasanor.cube.center.source.api.query.ISaleOrderZtQueryApi;
import com.brasanor.rest.RestResponse;
import com.github.pagehelper.PageInfo;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 大小件货玩订单表业务接口实现
 * </p>
 *
 */
@RestController
@RequestMapping("/v1/saleOrderZt")
public class SaleOrderZtRest implements ISaleOrderZtApi, ISaleOrderZtQueryApi {

    @Resource
    private ISaleOrderZtApi        saleOrderZtApi;
    @Resource
    private ISaleOrderZtQueryApi   saleOrderZtQueryApi;

    @Override
    public RestResponse<Long> addSaleOrderZt(@RequestBody SaleOrderZtReqDto addReqDto) {
        return saleOrderZtApi.addSaleOrderZt(addReqDto);
    }

    @Override
    public RestResponse<Void> modifySaleOrderZt(@RequestBody SaleOrderZtReqDto modifyReqDto) {
        return saleOrderZtApi.modifySaleOrderZt(modifyReqDto);
    }

    /**
     * instanceId is required, so a request without it is rejected by Spring; ids is forwarded as
     * the raw path text with no parsing here.
     */
    @Override
    public RestResponse<Void> removeSaleOrderZt(@PathVariable(value = "ids") String ids, @RequestParam(value = "instanceId") Long instanceId) {
        return saleOrderZtApi.removeSaleOrderZt(ids, instanceId);
    }

    @Override
    public RestResponse<SaleOrderZtRespDto> queryById(@PathVariable(value = "id") Long id) {
        return saleOrderZtQueryApi.queryById(id);
    }

    /**
     * pageNum and pageSize default to 1 and 10 when absent; for example, a request with only
     * filter yields queryByPage(filter, 1, 10), while a missing filter is rejected.
     */
    @Override
    public RestResponse<PageInfo<SaleOrderZtRespDto>> queryByPage(@RequestParam(value = "filter") String filter, @RequestParam(value = "pageNum", required = false, defaultValue = "1") Integer pageNum, @RequestParam(value = "pageSize", required = false, defaultValue = "10") Integer pageSize) {
        return saleOrderZtQueryApi.queryByPage(filter, pageNum, pageSize);
    }

}
