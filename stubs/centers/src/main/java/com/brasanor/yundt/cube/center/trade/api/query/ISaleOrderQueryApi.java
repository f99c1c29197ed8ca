/*
 * Stand-in for the trade center's sale order query api (com.brasanor.yundt.cube.center.trade.api.query.ISaleOrderQueryApi), written from the project's callers: the methods they call,
 * as a Feign client whose service name and url come from settings.
 */
package com.brasanor.yundt.cube.center.trade.api.query;

import com.brasanor.rest.RestResponse;
import com.brasanor.yundt.cube.center.trade.api.dto.request.SaleOrderQueryReqDto;
import com.brasanor.yundt.cube.center.trade.api.dto.response.BizSaleOrderRespDto;
import com.brasanor.yundt.cube.center.trade.api.dto.response.SaleOrderRespDto;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(contextId = "com-brasanor-yundt-cube-center-trade-api-query-ISaleOrderQueryApi", name = "${yundt.cube.center.trade.api.name:yundt-cube-center-trade}", url = "${yundt.cube.center.trade.api:}", path = "/v1/trade/saleOrder")
public interface ISaleOrderQueryApi {

    @GetMapping("/byOrderNo")
    RestResponse<BizSaleOrderRespDto> queryByOrderNo(@RequestParam("orderNo") String orderNo);

    @PostMapping("/list")
    RestResponse<List<SaleOrderRespDto>> queryByParamList(@RequestBody SaleOrderQueryReqDto reqDto);

    @GetMapping("/newestByCustomerId")
    RestResponse<BizSaleOrderRespDto> queryNewestOrderByCustomerId(@RequestParam("customerId") Long customerId);
}
