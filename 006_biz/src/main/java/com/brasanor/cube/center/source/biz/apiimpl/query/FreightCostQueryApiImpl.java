/*
 * Gives read access to the freight cost records used by the order-splitting service. Each call is
 * passed to the injected freight cost service, and its result is wrapped in a RestResponse.
 * Alongside lookup by id and paging, a count query returns how many records match a filter.
 */
package com.brasanor.cube.center.source.biz.apiimpl.query;

import com.brasanor.cube.center.source.api.dto.response.FreightCostRespDto;
import com.brasanor.cube.center.source.api.query.IFreightCostQueryApi;
import com.brasanor.cube.center.source.biz.service.IFreightCostService;
import com.brasanor.rest.RestResponse;
import com.github.pagehelper.PageInfo;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 分单服务各种运费成本实现
 * </p>
 */
@Service
public class FreightCostQueryApiImpl implements IFreightCostQueryApi {

    @Resource
    private IFreightCostService freightCostService;

    @Override
    public RestResponse<FreightCostRespDto> queryById(Long id) {
        return new RestResponse<>(freightCostService.queryById(id));
    }

    @Override
    public RestResponse<PageInfo<FreightCostRespDto>> queryByPage(String filter, Integer pageNum, Integer pageSize) {
        return new RestResponse<>(freightCostService.queryByPage(filter, pageNum, pageSize));
    }

    /**
     * Takes only the filter, with no paging arguments, so the count the service returns covers
     * every matching record and not a single page.
     */
    @Override
    public RestResponse<Integer> queryByCount(String filter) {
        return new RestResponse<>(freightCostService.queryByCount(filter));
    }
}
