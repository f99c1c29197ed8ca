/*
 * Gives read access to distribution clues. Every method hands its input to the injected
 * distribution clue service and wraps the service result in a RestResponse. Paging takes a request
 * DTO rather than a filter string. Two of the lookups return the same detailed act response: one
 * keyed by clue id, the other by an order-based suit request.
 */
package com.brasanor.cube.center.source.biz.apiimpl.query;

import com.brasanor.cube.center.source.api.dto.request.DistributionClueReqDto;
import com.brasanor.cube.center.source.api.dto.request.DistributionClueSuitActReqDto;
import com.brasanor.cube.center.source.api.dto.response.DistributionClueActRespDto;
import com.brasanor.cube.center.source.api.dto.response.DistributionClueRespDto;
import com.brasanor.cube.center.source.api.query.IDistributionClueQueryApi;
import com.brasanor.cube.center.source.biz.service.IDistributionClueService;
import com.brasanor.rest.RestResponse;
import com.github.pagehelper.PageInfo;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 配货线索查询服务实现
 * </p>
 */
@Service
public class DistributionClueQueryApiImpl implements IDistributionClueQueryApi {

    @Resource
    private IDistributionClueService distributionClueService;

    @Override
    public RestResponse<DistributionClueRespDto> queryById(Long id) {
        return new RestResponse<>(distributionClueService.queryById(id));
    }

    /**
     * The whole request DTO is forwarded, so the paging and filtering fields it carries are read
     * by the service, not here.
     */
    @Override
    public RestResponse<PageInfo<DistributionClueRespDto>> queryByPage(DistributionClueReqDto dto) {
        return new RestResponse<>(distributionClueService.queryByPage(dto));
    }

    @Override
    public RestResponse<DistributionClueActRespDto> queryClueDetailById(Long id) {
        return new RestResponse<>(distributionClueService.queryClueDetailById(id));
    }

    /**
     * Returns the same response type as queryClueDetailById, but the service picks the clue from
     * the suit and order data in reqDto rather than from an id.
     */
    @Override
    public RestResponse<DistributionClueActRespDto> querySuitClueByOrder(DistributionClueSuitActReqDto reqDto) {
        return new RestResponse<>(distributionClueService.querySuitClueByOrder(reqDto));
    }
}
