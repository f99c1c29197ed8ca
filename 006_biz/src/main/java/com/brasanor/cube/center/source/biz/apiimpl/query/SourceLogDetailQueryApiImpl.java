/*
 * Answers log detail queries by delegating to the injected service and wrapping its result in a
 * RestResponse. Lookup by id and paged lookup both pass their arguments through untouched, so the
 * filter format and page numbering are defined by the service.
 */
package com.brasanor.cube.center.source.biz.apiimpl.query;

import com.brasanor.cube.center.source.api.dto.response.SourceLogDetailRespDto;
import com.brasanor.cube.center.source.api.query.ISourceLogDetailQueryApi;
import com.brasanor.cube.center.source.biz.service.ISourceLogDetailService;
import com.brasanor.rest.RestResponse;
import com.github.pagehelper.PageInfo;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * <p>
 * log detail 查询接口
 * </p>
 */
@Service
public class SourceLogDetailQueryApiImpl implements ISourceLogDetailQueryApi {

    @Resource
    private ISourceLogDetailService sourceLogDetailService;
	
    @Override
    public RestResponse<SourceLogDetailRespDto> queryById(Long id) {
        return new RestResponse<SourceLogDetailRespDto>(sourceLogDetailService.queryById(id));
    }

    @Override
    public RestResponse<PageInfo<SourceLogDetailRespDto>> queryByPage(String filter, Integer pageNum, Integer pageSize) {
        // The PageInfo built by the service, which holds the page's rows and paging data, becomes
        // the response body as it is.
        return new RestResponse<PageInfo<SourceLogDetailRespDto>>(sourceLogDetailService.queryByPage(filter, pageNum, pageSize));
    }

}
