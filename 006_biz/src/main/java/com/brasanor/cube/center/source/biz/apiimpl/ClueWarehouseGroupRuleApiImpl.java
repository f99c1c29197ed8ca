/*
 * Exposes the warehouse group rule API as a thin delegate to its injected service. Each method
 * passes its arguments on unchanged. Add's Long is wrapped in a new RestResponse, and modify and
 * remove reply with the static RestResponse.VOID once the service returns.
 */
package com.brasanor.cube.center.source.biz.apiimpl;

import com.brasanor.cube.center.source.api.IClueWarehouseGroupRuleApi;
import com.brasanor.cube.center.source.api.dto.request.ClueWarehouseGroupRuleReqDto;
import com.brasanor.cube.center.source.biz.service.IClueWarehouseGroupRuleService;
import com.brasanor.rest.RestResponse;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 仓库组规则 API 实现
 * </p>
 *
 */
@Service
public class ClueWarehouseGroupRuleApiImpl implements IClueWarehouseGroupRuleApi {

    @Resource
    private IClueWarehouseGroupRuleService clueWarehouseGroupRuleService;

    @Override
    public RestResponse<Long> addClueWarehouseGroupRule(ClueWarehouseGroupRuleReqDto addReqDto) {
        // The response body is exactly the value the service returns.
        return new RestResponse<Long>(clueWarehouseGroupRuleService.addClueWarehouseGroupRule(addReqDto));
    }

    @Override
    public RestResponse<Void> modifyClueWarehouseGroupRule(ClueWarehouseGroupRuleReqDto modifyReqDto) {
        clueWarehouseGroupRuleService.modifyClueWarehouseGroupRule(modifyReqDto);
        return RestResponse.VOID;
    }

    /**
     * Both ids and instanceId are forwarded as given; nothing here checks them for null or empty.
     */
    @Override
    public RestResponse<Void> removeClueWarehouseGroupRule(String ids, Long instanceId) {
        clueWarehouseGroupRuleService.removeClueWarehouseGroupRule(ids, instanceId);
        return RestResponse.VOID;
    }

}
