/*
 * Serves clue records over HTTP under /v1/source/clue/. Add, modify and remove go to the injected
 * IClueApi, and every lookup goes to the injected IClueQueryApi. Besides the plain ClueRespDto,
 * the query side offers a second single-record view typed ClueActRespDto. Each method is one
 * pass-through call, so validation, errors and response content all come from the delegates.
 */
package com.brasanor.cube.center.source.svr.rest;

import com.brasanor.cube.center.source.api.IClueApi;
import com.brasanor.cube.center.source.api.dto.request.ClueReqDto;
import com.brasanor.cube.center.source.api.dto.response.ClueActRespDto;
import com.brasanor.cube.center.source.api.dto.response.ClueRespDto;
import com.brasanor.cube.center.source.api.query.IClueQueryApi;
import com.brasanor.rest.RestResponse;
import com.github.pagehelper.PageInfo;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/v1/source/clue/")
public class ClueRest implements IClueApi, IClueQueryApi {

    /**
     * Handles only the three writes. It must not be this controller itself, or calls would
     * recurse.
     */
    @Resource
    private IClueApi clueApi;

    /**
     * Handles the three reads, which keeps lookups on a separate injected bean from changes.
     */
    @Resource
    private IClueQueryApi clueQueryApi;

    @Override
    public RestResponse<Long> addClue(@RequestBody ClueReqDto addReqDto) {
        return clueApi.addClue(addReqDto);
    }

    @Override
    public RestResponse<Void> modifyClue(@RequestBody ClueReqDto modifyReqDto) {
        return clueApi.modifyClue(modifyReqDto);
    }

    /**
     * ids stays one raw path string and is passed on unparsed. instanceId is required, so a
     * request without it fails in Spring before reaching the delegate.
     */
    @Override
    public RestResponse<Void> removeClue(@PathVariable("ids") String ids,
                                         @RequestParam("instanceId") Long instanceId) {
        return clueApi.removeClue(ids,instanceId);
    }

    /**
     * A non-numeric id segment cannot convert to Long, so the request is rejected before the
     * delegate is called.
     */
    @Override
    public RestResponse<ClueRespDto> queryById(@PathVariable("id") Long id) {
        return clueQueryApi.queryById(id);
    }

    @Override
    public RestResponse<ClueActRespDto> queryActRespById(Long id) {
        return clueQueryApi.queryActRespById(id);
    }

    /**
     * Example: a request with filter and pageNum=2 only gets pageSize 10 by default, so the
     * delegate is asked for page 2 of size 10.
     */
    @Override
    public RestResponse<PageInfo<ClueRespDto>> queryByPage(@RequestParam("filter") String filter,
                                                           @RequestParam(name = "pageNum",required = false,defaultValue = "1") Integer pageNum,
                                                           @RequestParam(name = "pageSize",required = false,defaultValue = "10") Integer pageSize) {
        return clueQueryApi.queryByPage(filter,pageNum,pageSize);
    }
}
