/*
 * Gives read access to clue suit attributes by passing each call to the injected attribute service
 * and wrapping the result in a RestResponse. It keeps no state of its own, and its two queries
 * take no extra steps around the service call.
 */
package com.brasanor.cube.center.source.biz.apiimpl.query;

import com.brasanor.cube.center.source.api.dto.response.ClueSuitAttributeRespDto;
import com.brasanor.cube.center.source.api.query.IClueSuitAttributeQueryApi;
import com.brasanor.cube.center.source.biz.service.IClueSuitAttributeService;
import com.brasanor.rest.RestResponse;
import com.github.pagehelper.PageInfo;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * <p>
 *  查询服务实现
 * </p>
 */
@Service
public class ClueSuitAttributeQueryApiImpl implements IClueSuitAttributeQueryApi {

    @Resource
    private IClueSuitAttributeService clueSuitAttributeService;

    @Override
    public RestResponse<ClueSuitAttributeRespDto> queryById(Long id) {
        return new RestResponse<>(clueSuitAttributeService.queryById(id));
    }

    /**
     * Paging arguments and the filter are passed through unchanged; validation of them, if any,
     * happens in the service.
     */
    @Override
    public RestResponse<PageInfo<ClueSuitAttributeRespDto>> queryByPage(String filter, Integer pageNum, Integer pageSize) {
        return new RestResponse<>(clueSuitAttributeService.queryByPage(filter, pageNum, pageSize));
    }
}
