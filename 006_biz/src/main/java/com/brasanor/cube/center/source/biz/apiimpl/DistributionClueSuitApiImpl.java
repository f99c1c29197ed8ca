/*
 * Exposes the distribution clue suit configuration API as a thin pass-through to its injected
 * service. Add wraps the returned Long in a new RestResponse, while modify and remove return
 * RestResponse.VOID after the service finishes.
 */
package com.brasanor.cube.center.source.biz.apiimpl;

import com.brasanor.cube.center.source.api.IDistributionClueSuitApi;
import com.brasanor.cube.center.source.api.dto.request.DistributionClueSuitReqDto;
import com.brasanor.cube.center.source.biz.service.IDistributionClueSuitService;
import com.brasanor.rest.RestResponse;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 分销线索组件配置 API 实现
 * </p>
 *
 */
@Service
public class DistributionClueSuitApiImpl implements IDistributionClueSuitApi {

    @Resource
    private IDistributionClueSuitService distributionClueSuitService;

    @Override
    public RestResponse<Long> addDistributionClueSuit(DistributionClueSuitReqDto addReqDto) {
        return new RestResponse<Long>(distributionClueSuitService.addDistributionClueSuit(addReqDto));
    }

    @Override
    public RestResponse<Void> modifyDistributionClueSuit(DistributionClueSuitReqDto modifyReqDto) {
        distributionClueSuitService.modifyDistributionClueSuit(modifyReqDto);
        return RestResponse.VOID;
    }

    @Override
    public RestResponse<Void> removeDistributionClueSuit(String ids, Long instanceId) {
        // ids and instanceId are handed over exactly as received.
        distributionClueSuitService.removeDistributionClueSuit(ids, instanceId);
        return RestResponse.VOID;
    }

}
