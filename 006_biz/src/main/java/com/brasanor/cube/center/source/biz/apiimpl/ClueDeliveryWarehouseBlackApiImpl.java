/*
 * Exposes the clue delivery-warehouse blacklist API as a thin layer over its injected service.
 * Every call is forwarded unchanged: add wraps the returned Long in a new RestResponse, and modify
 * and remove answer with RestResponse.VOID only after the service call completes without throwing.
 */
package com.brasanor.cube.center.source.biz.apiimpl;

import com.brasanor.cube.center.source.api.IClueDeliveryWarehouseBlackApi;
import com.brasanor.cube.center.source.api.dto.request.ClueDeliveryWarehouseBlackReqDto;
import com.brasanor.cube.center.source.biz.service.IClueDeliveryWarehouseBlackService;
import com.brasanor.rest.RestResponse;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 线索-配送仓库黑名单 API 实现
 * </p>
 *
 */
@Service
public class ClueDeliveryWarehouseBlackApiImpl implements IClueDeliveryWarehouseBlackApi {

    @Resource
    private IClueDeliveryWarehouseBlackService clueDeliveryWarehouseBlackService;

    @Override
    public RestResponse<Long> addClueDeliveryWarehouseBlack(ClueDeliveryWarehouseBlackReqDto addReqDto) {
        return new RestResponse<Long>(clueDeliveryWarehouseBlackService.addClueDeliveryWarehouseBlack(addReqDto));
    }

    @Override
    public RestResponse<Void> modifyClueDeliveryWarehouseBlack(ClueDeliveryWarehouseBlackReqDto modifyReqDto) {
        clueDeliveryWarehouseBlackService.modifyClueDeliveryWarehouseBlack(modifyReqDto);
        return RestResponse.VOID;
    }

    @Override
    public RestResponse<Void> removeClueDeliveryWarehouseBlack(String ids, Long instanceId) {
        clueDeliveryWarehouseBlackService.removeClueDeliveryWarehouseBlack(ids, instanceId);
        return RestResponse.VOID;
    }

}
