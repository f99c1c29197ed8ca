/*
 * Gives read access to split-order whitelist documents through four lookups. Each one passes its
 * arguments to the injected whitelist service and wraps the result in a RestResponse. There are
 * two ways to page: a raw filter string with explicit page number and size, or a request DTO that
 * carries the query conditions.
 */
package com.brasanor.cube.center.source.biz.apiimpl.query;

import com.brasanor.cube.center.source.api.dto.request.DismantleWhiteReqDto;
import com.brasanor.cube.center.source.api.dto.response.DismantleWhiteRespDto;
import com.brasanor.cube.center.source.api.query.IDismantleWhiteQueryApi;
import com.brasanor.cube.center.source.biz.service.IDismantleWhiteService;
import com.brasanor.rest.RestResponse;
import com.github.pagehelper.PageInfo;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 拆单白名单单据表查询服务实现
 * </p>
 */
@Service
public class DismantleWhiteQueryApiImpl implements IDismantleWhiteQueryApi {

    @Resource
    private IDismantleWhiteService dismantleWhiteService;

    @Override
    public RestResponse<DismantleWhiteRespDto> queryById(Long id) {
        return new RestResponse<>(dismantleWhiteService.queryById(id));
    }

    @Override
    public RestResponse<PageInfo<DismantleWhiteRespDto>> queryByPage(String filter, Integer pageNum, Integer pageSize) {
        return new RestResponse<>(dismantleWhiteService.queryByPage(filter, pageNum, pageSize));
    }

    /**
     * The request DTO goes to the service's own queryPage, which is a separate path from the
     * filter-string paging above.
     */
    @Override
    public RestResponse<PageInfo<DismantleWhiteRespDto>> queryPage(DismantleWhiteReqDto queryDto) {
        return new RestResponse<PageInfo<DismantleWhiteRespDto>>(dismantleWhiteService.queryPage(queryDto));
    }

    /**
     * Uses the same request DTO as queryPage but returns a plain List rather than a PageInfo, so
     * the result has no page metadata.
     */
    @Override
    public RestResponse<List<DismantleWhiteRespDto>> queryList(DismantleWhiteReqDto queryDto) {
        return new RestResponse<List<DismantleWhiteRespDto>>(dismantleWhiteService.queryList(queryDto));
    }
}
