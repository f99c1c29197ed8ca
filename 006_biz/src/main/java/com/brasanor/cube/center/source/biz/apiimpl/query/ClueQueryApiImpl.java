/*
 * Gives read access to clues by handing each call to the injected clue service and wrapping what
 * it returns in a RestResponse. There are three lookups: a single record by id, a filtered page,
 * and a detailed view by id.
 */
package com.brasanor.cube.center.source.biz.apiimpl.query;

import com.brasanor.cube.center.source.api.dto.response.ClueActRespDto;
import com.brasanor.cube.center.source.api.dto.response.ClueRespDto;
import com.brasanor.cube.center.source.api.query.IClueQueryApi;
import com.brasanor.cube.center.source.biz.service.IClueService;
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
public class ClueQueryApiImpl implements IClueQueryApi {

    @Resource
    private IClueService clueService;

    @Override
    public RestResponse<ClueRespDto> queryById(Long id) {
        return new RestResponse<>(clueService.queryById(id));
    }

    @Override
    public RestResponse<PageInfo<ClueRespDto>> queryByPage(String filter, Integer pageNum, Integer pageSize) {
        return new RestResponse<>(clueService.queryByPage(filter, pageNum, pageSize));
    }

    /**
     * The act response is built from the service's queryClueDetailById result, so its content
     * follows whatever that detail lookup assembles.
     */
    @Override
    public RestResponse<ClueActRespDto> queryActRespById(Long id) {
        return new RestResponse<>(clueService.queryClueDetailById(id));
    }
}
