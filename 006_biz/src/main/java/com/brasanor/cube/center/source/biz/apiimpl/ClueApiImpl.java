/*
 * Exposes the clue API by passing each add, modify and remove call unchanged to the injected clue
 * service and wrapping the outcome in a RestResponse. Nothing is checked or caught here, so
 * exceptions from the service reach the caller.
 */
package com.brasanor.cube.center.source.biz.apiimpl;

import com.brasanor.cube.center.source.api.IClueApi;
import com.brasanor.cube.center.source.api.dto.request.ClueReqDto;
import com.brasanor.cube.center.source.biz.service.IClueService;
import com.brasanor.rest.RestResponse;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 线索 API 实现
 * </p>
 *
 */
@Service
public class ClueApiImpl implements IClueApi {

    @Resource
    private IClueService clueService;

    @Override
    public RestResponse<Long> addClue(ClueReqDto addReqDto) {
        // The Long returned by the service goes into a fresh RestResponse unchanged.
        return new RestResponse<Long>(clueService.addClue(addReqDto));
    }

    @Override
    public RestResponse<Void> modifyClue(ClueReqDto modifyReqDto) {
        clueService.modifyClue(modifyReqDto);
        return RestResponse.VOID;
    }

    @Override
    public RestResponse<Void> removeClue(String ids, Long instanceId) {
        clueService.removeClue(ids, instanceId);
        return RestResponse.VOID;
    }

}
