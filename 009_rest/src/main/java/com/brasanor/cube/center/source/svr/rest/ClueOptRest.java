/*
 * Forwards clue operations to an injected IClueOptApi and returns its response untouched: add,
 * copy, modify, bulk delete and switching a clue on or off. None of the parameters here carries a
 * binding annotation of its own.
 */
package com.brasanor.cube.center.source.svr.rest;

import com.brasanor.cube.center.source.api.IClueOptApi;
import com.brasanor.cube.center.source.api.dto.request.ClueActReqDto;
import com.brasanor.cube.center.source.api.dto.request.ClueModifyActReqDto;
import com.brasanor.rest.RestResponse;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/v1/source/clue/opt/")
public class ClueOptRest implements IClueOptApi {

    /**
     * This must be a bean other than this controller, or every method would call itself without
     * end.
     */
    @Resource
    private IClueOptApi clueOptApi;

    @Override
    public RestResponse<Long> addClueOpt(ClueActReqDto addReqDto) {
        return clueOptApi.addClueOpt(addReqDto);
    }

    @Override
    public RestResponse<Long> copyClueOpt(Long id){
        return clueOptApi.copyClueOpt(id);
    }

    @Override
    public RestResponse<Long> modifyClueOpt(ClueModifyActReqDto modifyActReqDto) {
        return clueOptApi.modifyClueOpt(modifyActReqDto);
    }

    /**
     * The whole list goes to the delegate in one call. A null or empty list is not filtered out
     * here.
     */
    @Override
    public RestResponse<Void> deleteClueOpt(List<Long> clueIdList) {
        return clueOptApi.deleteClueOpt(clueIdList);
    }

    /**
     * enable is a String and is handed over as-is, with no check of its value.
     */
    @Override
    public RestResponse<Void> openEnable(Long clueId,
                                         String enable) {
        return clueOptApi.openEnable(clueId,enable);
    }
}
