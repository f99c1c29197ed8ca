/*
 * Exposes the warehouse group API by forwarding add, modify and remove to the injected warehouse
 * group service without validation. Add returns the service's Long inside a new RestResponse, and
 * the other two return RestResponse.VOID.
 */
package com.brasanor.cube.center.source.biz.apiimpl;

import com.brasanor.cube.center.source.api.IClueWarehouseGroupApi;
import com.brasanor.cube.center.source.api.dto.request.ClueWarehouseGroupReqDto;
import com.brasanor.cube.center.source.biz.service.IClueWarehouseGroupService;
import com.brasanor.rest.RestResponse;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 仓库组 API 实现
 * </p>
 *
 */
@Service
public class ClueWarehouseGroupApiImpl implements IClueWarehouseGroupApi {

    @Resource
    private IClueWarehouseGroupService clueWarehouseGroupService;

    @Override
    public RestResponse<Long> addClueWarehouseGroup(ClueWarehouseGroupReqDto addReqDto) {
        return new RestResponse<Long>(clueWarehouseGroupService.addClueWarehouseGroup(addReqDto));
    }

    @Override
    public RestResponse<Void> modifyClueWarehouseGroup(ClueWarehouseGroupReqDto modifyReqDto) {
        clueWarehouseGroupService.modifyClueWarehouseGroup(modifyReqDto);
        // VOID is returned only if the service call did not throw.
        return RestResponse.VOID;
    }

    @Override
    public RestResponse<Void> removeClueWarehouseGroup(String ids, Long instanceId) {
        clueWarehouseGroupService.removeClueWarehouseGroup(ids, instanceId);
        return RestResponse.VOID;
    }

}
