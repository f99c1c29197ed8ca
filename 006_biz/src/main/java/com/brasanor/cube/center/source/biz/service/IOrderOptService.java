package com.brasanor.cube.center.source.biz.service;

import com.brasanor.cube.center.source.api.dto.request.CancelSourceOrderReqDto;
import com.brasanor.cube.center.source.api.dto.request.SaleOrderOldBatchMatchReqDto;
import com.brasanor.cube.center.source.api.dto.request.SourceOrderResultReqDto;
import com.brasanor.cube.center.source.api.dto.response.OrderDetailRespDto;
import com.brasanor.cube.center.source.api.dto.response.OrderItemResultRespDto;
import com.brasanor.cube.center.source.api.dto.response.SourceOrderResultRespDto;
import com.brasanor.cube.center.source.api.dto.response.SourceOrderTestResultRespDto;
import com.brasanor.rest.RestResponse;

import java.util.List;

import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * 订单相关操作
 *
 */
public interface IOrderOptService {
    /**
     * 接受待寻源的订单
     *
     * @param sourceOrderResultDto
     * @return
     */
    RestResponse<SourceOrderResultRespDto> addSourceOrder(SourceOrderResultReqDto sourceOrderResultDto);

    /**
     * 接受待寻源的订单 幂等性+事务
     *
     * @param sourceOrderResultReqDto
     * @return
     */
    RestResponse<SourceOrderResultRespDto> idempotentAddSourceOrder(SourceOrderResultReqDto sourceOrderResultReqDto);

    /**
     * 废弃寻源的订单
     *
     * @param orderId 外部订单编码
     * @return
     */
    RestResponse<Void> abolishSourceOrder(Long orderId);

    /**
     * 取消寻源的订单,不释放预占库存
     *
     * @param linkOrderNo 外部订单编码
     * @return
     */
    RestResponse<Void> cancelSourceOrder(@PathVariable("sgOrderId") Long linkOrderNo);

    /**
     * 取消寻源的订单,并释放预占库存接口
     *
     * @param reqDto 熔断取消订单请求入参
     * @return
     */
    RestResponse<Void> cancelSourceOrder(CancelSourceOrderReqDto reqDto);

    /**
     * 重新寻源
     *
     * @param sgOrderId
     * @return
     */
    RestResponse<Void> retrySource(Long sgOrderId);

    /**
     * 判断订单可寻源性检查
     *
     * @param orderDetailRespDto
     * @return
     */
    RestResponse<SourceOrderTestResultRespDto> sourceOptCheck(@RequestBody OrderDetailRespDto orderDetailRespDto);

    /**
     * 订单明细匹配
     *
     * @param saleOrderOldBatchMatchReqDto
     * @return
     */
    RestResponse<List<OrderItemResultRespDto>> saleOrderOldBatchMatch(SaleOrderOldBatchMatchReqDto saleOrderOldBatchMatchReqDto);
}
