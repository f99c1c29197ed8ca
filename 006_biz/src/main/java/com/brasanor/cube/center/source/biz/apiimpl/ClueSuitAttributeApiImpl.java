/*
 * Exposes the clue suit attribute API as pass-through calls to its injected service. Add wraps the
 * service's Long in a new RestResponse, while modify and remove return RestResponse.VOID after the
 * service returns.
 */
package com.brasanor.cube.center.source.biz.apiimpl;

import com.brasanor.cube.center.source.api.IClueSuitAttributeApi;
import com.brasanor.cube.center.source.api.dto.request.ClueSuitAttributeReqDto;
import com.brasanor.cube.center.source.biz.service.IClueSuitAttributeService;
import com.brasanor.rest.RestResponse;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 线索商品属性限制 API 实现
 * </p>
 *
 */
@Service
public class ClueSuitAttributeApiImpl implements IClueSuitAttributeApi {

    @Resource
    private IClueSuitAttributeService clueSuitAttributeService;

    @Override
    public RestResponse<Long> addClueSuitAttribute(ClueSuitAttributeReqDto addReqDto) {
        return new RestResponse<Long>(clueSuitAttributeService.addClueSuitAttribute(addReqDto));
    }

    @Override
    public RestResponse<Void> modifyClueSuitAttribute(ClueSuitAttributeReqDto modifyReqDto) {
        clueSuitAttributeService.modifyClueSuitAttribute(modifyReqDto);
        return RestResponse.VOID;
    }

    /**
     * ids arrives as one String and is handed on unsplit, together with instanceId; any parsing of
     * it is left to the service.
     */
    @Override
    public RestResponse<Void> removeClueSuitAttribute(String ids, Long instanceId) {
        clueSuitAttributeService.removeClueSuitAttribute(ids, instanceId);
        return RestResponse.VOID;
    }

}
