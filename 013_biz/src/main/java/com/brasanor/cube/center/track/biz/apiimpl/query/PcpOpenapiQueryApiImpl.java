/*
 * Answers open-API definition queries by passing each call to the injected service and wrapping
 * its result in a RestResponse, with no logic of its own.
 */
package com.brasanor.cube.center.track.biz.apiimpl.query;

import com.brasanor.cube.center.track.api.dto.response.PcpOpenapiRespDto;
import com.brasanor.cube.center.track.api.query.IPcpOpenapiQueryApi;
import com.brasanor.cube.center.track.biz.service.IPcpOpenapiService;
import com.brasanor.rest.RestResponse;
import com.github.pagehelper.PageInfo;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * 开放接口 查询服务实现
 */
@Service
public class PcpOpenapiQueryApiImpl implements IPcpOpenapiQueryApi {

    @Resource
    private IPcpOpenapiService pcpOpenapiService;


    @Override
    public RestResponse<PcpOpenapiRespDto> queryById(Long id) {
        return new RestResponse<>(pcpOpenapiService.queryById(id));
    }

    /**
     * The filter string and page numbers pass through unchanged, and the service builds the
     * PageInfo, including its totals.
     */
    @Override
    public RestResponse<PageInfo<PcpOpenapiRespDto>> queryByPage(String filter, Integer pageNum, Integer pageSize) {
        return new RestResponse<>(pcpOpenapiService.queryByPage(filter, pageNum, pageSize));
    }

}
