/*
 * Exposes the warehouse group rule delivery-warehouse API by forwarding each call to the matching
 * service method. Add wraps the returned Long in a new RestResponse. Modify and remove return
 * RestResponse.VOID, so a failure reaches callers only as an exception raised by the service.
 */
package com.brasanor.cube.center.source.biz.apiimpl;

import com.brasanor.cube.center.source.api.IClueWarehouseGroupRuleDeliveryApi;
import com.brasanor.cube.center.source.api.dto.request.ClueWarehouseGroupRuleDeliveryReqDto;
import com.brasanor.cube.center.source.biz.service.IClueWarehouseGroupRuleDeliveryService;
import com.brasanor.rest.RestResponse;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 仓库组规则配送仓库 API 实现
 * </p>
 *
 */
@Service
public class ClueWarehouseGroupRuleDeliveryApiImpl implements IClueWarehouseGroupRuleDeliveryApi {

    @Resource
    private IClueWarehouseGroupRuleDeliveryService clueWarehouseGroupRuleDeliveryService;

    @Override
    public RestResponse<Long> addClueWarehouseGroupRuleDelivery(ClueWarehouseGroupRuleDeliveryReqDto addReqDto) {
        return new RestResponse<Long>(clueWarehouseGroupRuleDeliveryService.addClueWarehouseGroupRuleDelivery(addReqDto));
    }

    @Override
    public RestResponse<Void> modifyClueWarehouseGroupRuleDelivery(ClueWarehouseGroupRuleDeliveryReqDto modifyReqDto) {
        clueWarehouseGroupRuleDeliveryService.modifyClueWarehouseGroupRuleDelivery(modifyReqDto);
        return RestResponse.VOID;
    }

    @Override
    public RestResponse<Void> removeClueWarehouseGroupRuleDelivery(String ids, Long instanceId) {
        clueWarehouseGroupRuleDeliveryService.removeClueWarehouseGroupRuleDelivery(ids, instanceId);
        // ids and instanceId go to the service unchanged.
        return RestResponse.VOID;
    }

}
