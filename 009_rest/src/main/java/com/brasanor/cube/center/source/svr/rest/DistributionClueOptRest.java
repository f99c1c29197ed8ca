/*
 * Forwards operations on distribution clues to an injected IDistributionClueOptApi and returns its
 * RestResponse unchanged. The operations are add, copy, modify, bulk delete and switching a clue
 * on or off. No parameter here carries a binding annotation of its own, and the class adds no
 * checks between the request and the delegate.
 */
package com.brasanor.cube.center.source.svr.rest;

import com.brasanor.cube.center.source.api.IDistributionClueOptApi;
import com.brasanor.cube.center.source.api.dto.request.DistributionClueActReqDto;
import com.brasanor.cube.center.source.api.dto.request.DistributionClueModifyActReqDto;
import com.brasanor.rest.RestResponse;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * This prefix has no trailing slash, unlike the one on ClueOptRest.
 */
@RestController
@RequestMapping(value = "/v1/source/distributionClue/opt")
public class DistributionClueOptRest implements IDistributionClueOptApi {

    /**
     * This must resolve to a bean other than this controller, or each method would call itself
     * endlessly.
     */
    @Resource
    private IDistributionClueOptApi distributionClueOptApi;

    /**
     * The DTO is handed over as received. Any validation of its fields happens in the delegate, if
     * anywhere.
     */
    @Override
    public RestResponse<Long> addDistributionClueOpt(DistributionClueActReqDto addReqDto) {
        return distributionClueOptApi.addDistributionClueOpt(addReqDto);
    }

    @Override
    public RestResponse<Long> copyDistributionClueOpt(Long id){
        return distributionClueOptApi.copyDistributionClueOpt(id);
    }

    @Override
    public RestResponse<Long> modifyDistributionClueOpt(DistributionClueModifyActReqDto modifyActReqDto) {
        return distributionClueOptApi.modifyDistributionClueOpt(modifyActReqDto);
    }

    /**
     * The whole id list goes to the delegate in one call, without filtering null, empty or
     * duplicate entries here.
     */
    @Override
    public RestResponse<Void> deleteDistributionClueOpt(List<Long> clueIdList) {
        return distributionClueOptApi.deleteDistributionClueOpt(clueIdList);
    }

    /**
     * enable is a String passed through unchanged, with no check of its value at this layer.
     */
    @Override
    public RestResponse<Void> openEnable(Long clueId,
                                         String enable) {
        return distributionClueOptApi.openEnable(clueId,enable);
    }

}
