/*
 * Gives read access to goods distribution plans by passing each call to the injected distribution
 * suit service and wrapping its result in a RestResponse. The class holds no state beyond that
 * service reference.
 */
package com.brasanor.cube.center.source.biz.apiimpl.query;

import com.brasanor.cube.center.source.api.dto.response.DistributionClueSuitRespDto;
import com.brasanor.cube.center.source.api.query.IDistributionClueSuitQueryApi;
import com.brasanor.cube.center.source.biz.service.IDistributionClueSuitService;
import com.brasanor.rest.RestResponse;
import com.github.pagehelper.PageInfo;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 商品配货方案查询服务实现
 * </p>
 */
@Service
public class DistributionClueSuitQueryApiImpl implements IDistributionClueSuitQueryApi {

    @Resource
    private IDistributionClueSuitService distributionClueSuitService;

    @Override
    public RestResponse<DistributionClueSuitRespDto> queryById(Long id) {
        return new RestResponse<>(distributionClueSuitService.queryById(id));
    }

    /**
     * The filter and paging values are passed through unchanged; the service decides how an absent
     * page number or size is treated.
     */
    @Override
    public RestResponse<PageInfo<DistributionClueSuitRespDto>> queryByPage(String filter, Integer pageNum, Integer pageSize) {
        return new RestResponse<>(distributionClueSuitService.queryByPage(filter, pageNum, pageSize));
    }
}
