/*
 * Exposes the dismantle whitelist API by delegating to the injected service. A single add wraps
 * the service's Long in a new RestResponse, while modify, remove and batch save return
 * RestResponse.VOID after the service returns. Unlike most facades here, remove takes only an id
 * string, with no instanceId.
 */
package com.brasanor.cube.center.source.biz.apiimpl;

import com.brasanor.cube.center.source.api.IDismantleWhiteApi;
import com.brasanor.cube.center.source.api.dto.request.DismantleWhiteReqDto;
import com.brasanor.cube.center.source.biz.service.IDismantleWhiteService;
import com.brasanor.rest.RestResponse;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 拆单白名单 API 实现
 * </p>
 *
 */
@Service
public class DismantleWhiteApiImpl implements IDismantleWhiteApi {

    @Resource
    private IDismantleWhiteService dismantleWhiteService;

    @Override
    public RestResponse<Long> addDismantleWhite(DismantleWhiteReqDto addReqDto) {
        return new RestResponse<Long>(dismantleWhiteService.addDismantleWhite(addReqDto));
    }

    @Override
    public RestResponse<Void> modifyDismantleWhite(DismantleWhiteReqDto modifyReqDto) {
        dismantleWhiteService.modifyDismantleWhite(modifyReqDto);
        return RestResponse.VOID;
    }

    @Override
    public RestResponse<Void> removeDismantleWhite(String ids) {
        dismantleWhiteService.removeDismantleWhite(ids);
        return RestResponse.VOID;
    }

    @Override
    public RestResponse<Void> batchSaveDismantleWhite(List<DismantleWhiteReqDto> lists) {
        // The list is forwarded whole in one service call; a null or empty list is not screened
        // here.
        dismantleWhiteService.batchSaveDismantleWhite(lists);
        return RestResponse.VOID;
    }

}
