/*
 * Exposes order operations under /v1/source/order/opt/: syncing, abolishing, retrying, checking,
 * cancelling and batch-matching, all through one injected service. Unlike the other controllers
 * here, it has no separate query service. Every method forwards its argument unchanged and returns
 * that service's RestResponse as is.
 */
package com.brasanor.cube.center.source.svr.rest;

import com.brasanor.cube.center.source.api.IOrderOptApi;
import com.brasanor.cube.center.source.api.dto.request.CancelSourceOrderReqDto;
import com.brasanor.cube.center.source.api.dto.request.SaleOrderOldBatchMatchReqDto;
import com.brasanor.cube.center.source.api.dto.request.SourceOrderResultReqDto;
import com.brasanor.cube.center.source.api.dto.response.OrderDetailRespDto;
import com.brasanor.cube.center.source.api.dto.response.OrderItemResultRespDto;
import com.brasanor.cube.center.source.api.dto.response.SourceOrderResultRespDto;
import com.brasanor.cube.center.source.api.dto.response.SourceOrderTestResultRespDto;
import com.brasanor.rest.RestResponse;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 订单操作
 */
@RestController
@RequestMapping("/v1/source/order/opt/")
public class OrderOptRest implements IOrderOptApi {

    /**
     * The single delegate for every operation in this controller.
     */
    @Resource
    private IOrderOptApi orderOptApi;
    /**
     * 【供应链订单】同步订单
     */
    @Override
    public RestResponse<SourceOrderResultRespDto> addSourceOrder(SourceOrderResultReqDto sourceOrderResultReqDto) {
        // Returns the result DTO produced by the service for the synced order.
        return orderOptApi.addSourceOrder(sourceOrderResultReqDto);
    }

    /**
     * 【供应链订单】废弃订单
     */
    @Override
    public RestResponse<Void> abolishSourceOrder(Long sgOrderId) {
        // The order is identified only by its sgOrderId.
        return orderOptApi.abolishSourceOrder(sgOrderId);
    }

    @Override
    public RestResponse<Void> retrySource(Long sgOrderId) {
        // Hands the sgOrderId to the service's retrySource operation and relays its response.
        return orderOptApi.retrySource(sgOrderId);
    }

    @Override
    public RestResponse<SourceOrderTestResultRespDto> sourceOptCheck(OrderDetailRespDto orderDetailRespDto) {
        // Accepts an OrderDetailRespDto as input and returns the service's
        // SourceOrderTestResultRespDto for it.
        return orderOptApi.sourceOptCheck(orderDetailRespDto);
    }

    @Override
    public RestResponse<Void> cancelSourceOrder(Long sgOrderId) {
        // One of two cancelSourceOrder overloads; this one identifies the order by sgOrderId
        // alone.
        return orderOptApi.cancelSourceOrder(sgOrderId);
    }

    @Override
    public RestResponse<Void> cancelSourceOrder(CancelSourceOrderReqDto cancelSourceOrderReqDto) {
        // The other overload, which passes a full CancelSourceOrderReqDto so the service receives
        // more than an id.
        return orderOptApi.cancelSourceOrder(cancelSourceOrderReqDto);
    }

    @Override
    public RestResponse<List<OrderItemResultRespDto>> saleOrderOldBatchMatch(@RequestBody SaleOrderOldBatchMatchReqDto reqDto) {
        // Binds the JSON body to the request DTO and returns the list of item results that the
        // service matches.
        return orderOptApi.saleOrderOldBatchMatch(reqDto);
    }
}
