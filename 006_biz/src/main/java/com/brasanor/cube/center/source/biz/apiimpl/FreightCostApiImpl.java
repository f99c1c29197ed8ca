/*
 * Exposes the freight cost API by forwarding each call to the injected freight cost service. Add
 * wraps the service's Long in a new RestResponse, while modify, remove and batchSave return
 * RestResponse.VOID. Remove here takes only an id string, without instanceId.
 */
package com.brasanor.cube.center.source.biz.apiimpl;

import com.brasanor.cube.center.source.api.IFreightCostApi;
import com.brasanor.cube.center.source.api.dto.request.FreightCostReqDto;
import com.brasanor.cube.center.source.biz.service.IFreightCostService;
import com.brasanor.rest.RestResponse;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 运费 API 实现
 * </p>
 *
 */
@Service
public class FreightCostApiImpl implements IFreightCostApi {

    @Resource
    private IFreightCostService freightCostService;

    @Override
    public RestResponse<Long> addFreightCost(FreightCostReqDto addReqDto) {
        return new RestResponse<Long>(freightCostService.addFreightCost(addReqDto));
    }

    @Override
    public RestResponse<Void> modifyFreightCost(FreightCostReqDto modifyReqDto) {
        freightCostService.modifyFreightCost(modifyReqDto);
        return RestResponse.VOID;
    }

    @Override
    public RestResponse<Void> removeFreightCost(String ids) {
        freightCostService.removeFreightCost(ids);
        return RestResponse.VOID;
    }

    @Override
    public RestResponse<Void> batchSave(List<FreightCostReqDto> saveList) {
        // The whole list goes to the service in a single call, so any per-item handling or
        // empty-list case is left to the service.
        freightCostService.batchSave(saveList);
        return RestResponse.VOID;
    }

}
