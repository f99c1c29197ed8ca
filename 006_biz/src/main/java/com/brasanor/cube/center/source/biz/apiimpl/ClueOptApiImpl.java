/*
 * Exposes clue operations by delegating each call to the clue operation service and returning that
 * service's own RestResponse untouched. Status and body are therefore decided entirely by the
 * service rather than wrapped here.
 */
package com.brasanor.cube.center.source.biz.apiimpl;

import com.brasanor.cube.center.source.api.IClueOptApi;
import com.brasanor.cube.center.source.api.dto.request.ClueActReqDto;
import com.brasanor.cube.center.source.api.dto.request.ClueModifyActReqDto;
import com.brasanor.cube.center.source.biz.service.IClueOptService;
import com.brasanor.rest.RestResponse;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 线索操作API实现
 * </p>
 *
 */
@Service
public class ClueOptApiImpl implements IClueOptApi {

    @Resource
    private IClueOptService clueOptService;

    @Override
    public RestResponse<Long> addClueOpt(ClueActReqDto addReqDto) {
        return clueOptService.addClueOpt(addReqDto);
    }

    @Override
    public RestResponse<Long> copyClueOpt(Long id) {
        // Only an id is passed on; what gets copied and the Long in the response are both set by
        // the service.
        return clueOptService.copyClueOpt(id);
    }

    @Override
    public RestResponse<Long> modifyClueOpt(ClueModifyActReqDto addReqDto) {
        return clueOptService.modifyClueOpt(addReqDto);
    }

    @Override
    public RestResponse<Void> deleteClueOpt(List<Long> clueIdList) {
        return clueOptService.deleteClueOpt(clueIdList);
    }

    @Override
    public RestResponse<Void> openEnable(Long clueId, String enable) {
        // enable is a String and is passed through with no parsing or validation here.
        return clueOptService.openEnable(clueId, enable);
    }

}
