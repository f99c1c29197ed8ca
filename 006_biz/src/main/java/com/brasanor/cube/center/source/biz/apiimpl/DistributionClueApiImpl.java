/*
 * Exposes the distribution clue API by forwarding add, modify and remove unchanged to the injected
 * service. Add returns the service's Long inside a new RestResponse, modify and remove return
 * RestResponse.VOID, and no exception is caught here.
 */
package com.brasanor.cube.center.source.biz.apiimpl;

import com.brasanor.cube.center.source.api.IDistributionClueApi;
import com.brasanor.cube.center.source.api.dto.request.DistributionClueReqDto;
import com.brasanor.cube.center.source.biz.service.IDistributionClueService;
import com.brasanor.rest.RestResponse;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 分销线索 API 实现
 * </p>
 *
 */
@Service
public class DistributionClueApiImpl implements IDistributionClueApi {

    @Resource
    private IDistributionClueService distributionClueService;

    @Override
    public RestResponse<Long> addDistributionClue(DistributionClueReqDto addReqDto) {
        return new RestResponse<Long>(distributionClueService.addDistributionClue(addReqDto));
    }

    @Override
    public RestResponse<Void> modifyDistributionClue(DistributionClueReqDto modifyReqDto) {
        distributionClueService.modifyDistributionClue(modifyReqDto);
        return RestResponse.VOID;
    }

    @Override
    public RestResponse<Void> removeDistributionClue(String ids, Long instanceId) {
        // The id string is passed on unsplit, along with instanceId.
        distributionClueService.removeDistributionClue(ids, instanceId);
        return RestResponse.VOID;
    }

}
