package com.brasanor.cube.center.source.api;

import com.brasanor.cube.center.source.api.dto.request.CancelSourceOrderReqDto;
import com.brasanor.cube.center.source.api.dto.request.SaleOrderOldBatchMatchReqDto;
import com.brasanor.cube.center.source.api.dto.request.SourceOrderResultReqDto;
import com.brasanor.cube.center.source.api.dto.response.OrderDetailRespDto;
import com.brasanor.cube.center.source.api.dto.response.OrderItemResultRespDto;
import com.brasanor.cube.center.source.api.dto.response.SourceOrderResultRespDto;
import com.brasanor.cube.center.source.api.dto.response.SourceOrderTestResultRespDto;
import com.brasanor.rest.RestResponse;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * 寻源单操作接口：寻源、重新寻源、作废、取消、寻源试算与旧批次匹配
 *
 */
@FeignClient(contextId = "com-brasanor-yundt-cube-center-source-api-IOrderOptApi", name = "${yundt.cube.center.source.api.name:yundt-cube-center-source}", path = "/v1/source/order/opt/", url = "${yundt.cube.center.source.api:}")
@Api(tags = "寻源单操作服务")
public interface IOrderOptApi {

    /**
     * 新增寻源单并执行寻源
     */
    @PostMapping(value = "/add")
    @ApiOperation(value = "新增寻源单并寻源", notes = "新增寻源单并寻源")
    RestResponse<SourceOrderResultRespDto> addSourceOrder(@RequestBody @Validated SourceOrderResultReqDto sourceOrderResultReqDto);

    /**
     * 作废寻源成功的寻源单
     */
    @PostMapping(value = "/abolish/{sgOrderId}")
    @ApiOperation(value = "作废寻源单", notes = "作废寻源单")
    RestResponse<Void> abolishSourceOrder(@PathVariable("sgOrderId") Long sgOrderId);

    /**
     * 重新寻源
     */
    @PostMapping(value = "/retry/{sgOrderId}")
    @ApiOperation(value = "重新寻源", notes = "重新寻源")
    RestResponse<Void> retrySource(@PathVariable("sgOrderId") Long sgOrderId);

    /**
     * 寻源试算：只计算寻源结果，不保存寻源单
     */
    @PostMapping(value = "/check")
    @ApiOperation(value = "寻源试算", notes = "寻源试算")
    RestResponse<SourceOrderTestResultRespDto> sourceOptCheck(@RequestBody OrderDetailRespDto orderDetailRespDto);

    /**
     * 按寻源单id取消寻源单
     */
    @PostMapping(value = "/cancel/{sgOrderId}")
    @ApiOperation(value = "取消寻源单", notes = "取消寻源单")
    RestResponse<Void> cancelSourceOrder(@PathVariable("sgOrderId") Long sgOrderId);

    /**
     * 取消寻源单并记录取消备注
     */
    @PostMapping(value = "/cancel")
    @ApiOperation(value = "取消寻源单(带备注)", notes = "取消寻源单(带备注)")
    RestResponse<Void> cancelSourceOrder(@RequestBody CancelSourceOrderReqDto cancelSourceOrderReqDto);

    /**
     * 销售订单旧批次匹配
     */
    @PostMapping(value = "/saleOrderOldBatchMatch")
    @ApiOperation(value = "销售订单旧批次匹配", notes = "销售订单旧批次匹配")
    RestResponse<List<OrderItemResultRespDto>> saleOrderOldBatchMatch(@RequestBody @Validated SaleOrderOldBatchMatchReqDto reqDto);
}
