/*
 * Serves dismantle white entries under /v1/source/dismantle/white/, forwarding each call to one of
 * two injected delegates. Single and batch writes go to IDismantleWhiteApi. Reads go to
 * IDismantleWhiteQueryApi in three forms: a page driven by a filter string, a page driven by a
 * body DTO, and an unpaged list driven by the same DTO. Responses are returned exactly as the
 * delegates produce them.
 */
package com.brasanor.cube.center.source.svr.rest;

import com.brasanor.cube.center.source.api.IDismantleWhiteApi;
import com.brasanor.cube.center.source.api.dto.request.DismantleWhiteReqDto;
import com.brasanor.cube.center.source.api.dto.response.DismantleWhiteRespDto;
import com.brasanor.cube.center.source.api.query.IDismantleWhiteQueryApi;
import com.brasanor.rest.RestResponse;
import com.github.pagehelper.PageInfo;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/v1/source/dismantle/white/")
public class DismantleWhiteRest implements IDismantleWhiteApi, IDismantleWhiteQueryApi {

    /**
     * This must be a bean other than this controller, since self-delegation would recurse without
     * end.
     */
    @Resource
    private IDismantleWhiteApi dismantleWhiteApi;

    /**
     * Serves all four read methods. Writes stay on the other field.
     */
    @Resource
    private IDismantleWhiteQueryApi dismantleWhiteQueryApi;

    @Override
    public RestResponse<Long> addDismantleWhite(@RequestBody DismantleWhiteReqDto addReqDto) {
        return dismantleWhiteApi.addDismantleWhite(addReqDto);
    }

    @Override
    public RestResponse<Void> modifyDismantleWhite(@RequestBody DismantleWhiteReqDto modifyReqDto) {
        return dismantleWhiteApi.modifyDismantleWhite(modifyReqDto);
    }

    /**
     * Only the ids path string is taken. Unlike the remove endpoints of the other controllers
     * here, no instanceId is asked for.
     */
    @Override
    public RestResponse<Void> removeDismantleWhite(@PathVariable("ids") String ids) {
        return dismantleWhiteApi.removeDismantleWhite(ids);
    }

    @Override
    public RestResponse<Void> batchSaveDismantleWhite(List<DismantleWhiteReqDto> lists) {
        return dismantleWhiteApi.batchSaveDismantleWhite(lists);
    }

    /**
     * A non-numeric id segment fails conversion to Long, and the request stops before the
     * delegate.
     */
    @Override
    public RestResponse<DismantleWhiteRespDto> queryById(@PathVariable("id") Long id) {
        return dismantleWhiteQueryApi.queryById(id);
    }

    /**
     * Only filter is required, and pageNum and pageSize default to 1 and 10. For example, just
     * filter=x asks for the first ten entries.
     */
    @Override
    public RestResponse<PageInfo<DismantleWhiteRespDto>> queryByPage(@RequestParam("filter") String filter,
                                                                     @RequestParam(name = "pageNum", required = false, defaultValue = "1") Integer pageNum,
                                                                     @RequestParam(name = "pageSize", required = false, defaultValue = "10") Integer pageSize) {
        return dismantleWhiteQueryApi.queryByPage(filter, pageNum, pageSize);
    }

    /**
     * The criteria come from the body DTO rather than from query parameters, so the 1 and 10
     * defaults declared on queryByPage do not apply to this call.
     */
    @Override
    public RestResponse<PageInfo<DismantleWhiteRespDto>> queryPage(@RequestBody DismantleWhiteReqDto queryDto) {
        return dismantleWhiteQueryApi.queryPage(queryDto);
    }

    /**
     * Takes the same body-driven criteria as queryPage, but the delegate returns a plain List with
     * no paging wrapper.
     */
    @Override
    public RestResponse<List<DismantleWhiteRespDto>> queryList(@RequestBody DismantleWhiteReqDto queryDto) {
        return dismantleWhiteQueryApi.queryList(queryDto);
    }
}
