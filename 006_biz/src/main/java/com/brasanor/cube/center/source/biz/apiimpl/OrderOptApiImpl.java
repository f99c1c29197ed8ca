/*
 * Exposes the order-sourcing operations of IOrderOptApi as a Spring bean by passing each call
 * straight to the injected IOrderOptService. The service's RestResponse comes back unchanged, so
 * every success flag, message and payload is built in the service layer. The class holds no state
 * besides that service. An exception thrown by the service reaches the caller as is.
 */
package com.brasanor.cube.center.source.biz.apiimpl;

import com.brasanor.cube.center.source.api.IOrderOptApi;
import com.brasanor.cube.center.source.api.dto.request.CancelSourceOrderReqDto;
import com.brasanor.cube.center.source.api.dto.request.SaleOrderOldBatchMatchReqDto;
import com.brasanor.cube.center.source.api.dto.request.SourceOrderResultReqDto;
import com.brasanor.cube.center.source.api.dto.response.OrderDetailRespDto;
import com.brasanor.cube.center.source.api.dto.response.OrderItemResultRespDto;
import com.brasanor.cube.center.source.api.dto.response.SourceOrderResultRespDto;
import com.brasanor.cube.center.source.api.dto.response.SourceOrderTestResultRespDto;
import com.brasanor.cube.center.source.biz.service.IOrderOptService;
import com.brasanor.rest.RestResponse;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class OrderOptApiImpl implements IOrderOptApi {

    /**
     * Injected by the container. Every method dereferences it with no null check, so the bean only
     * works once injection has completed.
     */
    @Resource
    private IOrderOptService orderOptService;

    @Override
    public RestResponse<SourceOrderResultRespDto> addSourceOrder(SourceOrderResultReqDto sourceOrderResultReqDto){
        return orderOptService.addSourceOrder(sourceOrderResultReqDto);
    }

    @Override
    public RestResponse<Void> abolishSourceOrder(Long sgOrderId) {
        return orderOptService.abolishSourceOrder(sgOrderId);
    }

    @Override
    public RestResponse<Void> retrySource(Long sgOrderId){
        return orderOptService.retrySource(sgOrderId);
    }

    @Override
    public RestResponse<SourceOrderTestResultRespDto> sourceOptCheck(OrderDetailRespDto orderDetailRespDto){
        return orderOptService.sourceOptCheck(orderDetailRespDto);
    }

    /**
     * This method is overloaded with the DTO form below. A call with a bare null literal is
     * ambiguous at compile time, so callers must pass a typed Long or CancelSourceOrderReqDto.
     */
    @Override
    public RestResponse<Void> cancelSourceOrder(Long sgOrderId){
        return orderOptService.cancelSourceOrder(sgOrderId);
    }

	@Override
	public RestResponse<Void> cancelSourceOrder(CancelSourceOrderReqDto cancelSourceOrderReqDto) {
		return orderOptService.cancelSourceOrder(cancelSourceOrderReqDto);
	}

	/**
	 * The list of item results is the service's own response object, returned without filtering or
	 * copying here.
	 */
	@Override
	public RestResponse<List<OrderItemResultRespDto>> saleOrderOldBatchMatch(SaleOrderOldBatchMatchReqDto reqDto) {
		return orderOptService.saleOrderOldBatchMatch(reqDto);
	}

}
