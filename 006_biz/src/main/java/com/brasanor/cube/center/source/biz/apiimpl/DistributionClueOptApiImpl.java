/*
 * Exposes distribution clue operations by delegating each call to the distribution clue operation
 * service and returning that service's RestResponse as is. No wrapping happens here, so whatever
 * status and body the service builds reach the caller unchanged.
 */
package com.brasanor.cube.center.source.biz.apiimpl;

import com.brasanor.cube.center.source.api.IDistributionClueOptApi;
import com.brasanor.cube.center.source.api.dto.request.DistributionClueActReqDto;
import com.brasanor.cube.center.source.api.dto.request.DistributionClueModifyActReqDto;
import com.brasanor.cube.center.source.biz.service.IDistributionClueOptService;
import com.brasanor.rest.RestResponse;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 分销线索操作API 实现层
 * </p>
 *
 */
@Service
public class DistributionClueOptApiImpl implements IDistributionClueOptApi {

    @Resource
    private IDistributionClueOptService distributionClueOptService;

    @Override
    public RestResponse<Long> addDistributionClueOpt(DistributionClueActReqDto addReqDto) {
        return distributionClueOptService.addDistributionClueOpt(addReqDto);
    }

    @Override
    public RestResponse<Long> copyDistributionClueOpt(Long id) {
        return distributionClueOptService.copyDistributionClueOpt(id);
    }

    @Override
    public RestResponse<Long> modifyDistributionClueOpt(DistributionClueModifyActReqDto addReqDto) {
        // Modify takes its own modify DTO type, though the parameter keeps the name addReqDto; the
        // object is forwarded without change.
        return distributionClueOptService.modifyDistributionClueOpt(addReqDto);
    }

    @Override
    public RestResponse<Void> deleteDistributionClueOpt(List<Long> clueIdList) {
        // The id list goes to the service in one call; null or empty lists are not checked here.
        return distributionClueOptService.deleteDistributionClueOpt(clueIdList);
    }

    @Override
    public RestResponse<Void> openEnable(Long clueId, String enable) {
        return distributionClueOptService.openEnable(clueId, enable);
    }

}
