/*
 * Exposes warehouse groups under /v1/source/clue/warehouse/group/ by passing each request to one
 * of two injected delegates. Add, modify and remove go to IClueWarehouseGroupApi, and single and
 * paged lookups go to IClueWarehouseGroupQueryApi. Every handler is a single forwarding call whose
 * RestResponse is returned as is. Any check, conversion or error reporting beyond Spring's own
 * argument binding belongs to the delegates.
 */
package com.brasanor.cube.center.source.svr.rest;

import com.brasanor.cube.center.source.api.IClueWarehouseGroupApi;
import com.brasanor.cube.center.source.api.dto.request.ClueWarehouseGroupReqDto;
import com.brasanor.cube.center.source.api.dto.response.ClueWarehouseGroupRespDto;
import com.brasanor.cube.center.source.api.query.IClueWarehouseGroupQueryApi;
import com.brasanor.rest.RestResponse;
import com.github.pagehelper.PageInfo;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/v1/source/clue/warehouse/group/")
public class ClueWarehouseGroupRest implements IClueWarehouseGroupApi, IClueWarehouseGroupQueryApi {

    /**
     * This must be a different bean from this controller, or each call would recurse on itself.
     */
    @Resource
    private IClueWarehouseGroupApi clueWarehouseGroupApi;

    @Resource
    private IClueWarehouseGroupQueryApi clueWarehouseGroupQueryApi;

    @Override
    public RestResponse<Long> addClueWarehouseGroup(@RequestBody ClueWarehouseGroupReqDto addReqDto) {
        return clueWarehouseGroupApi.addClueWarehouseGroup(addReqDto);
    }

    /**
     * Add and modify share the same request DTO type, so the record to change is identified inside
     * the body rather than by the path.
     */
    @Override
    public RestResponse<Void> modifyClueWarehouseGroup(@RequestBody ClueWarehouseGroupReqDto modifyReqDto) {
        return clueWarehouseGroupApi.modifyClueWarehouseGroup(modifyReqDto);
    }

    /**
     * The ids path string reaches the delegate unparsed. instanceId must be present, or Spring
     * rejects the call.
     */
    @Override
    public RestResponse<Void> removeClueWarehouseGroup(@PathVariable("ids") String ids, 
                                                       @RequestParam("instanceId") Long instanceId) {
        return clueWarehouseGroupApi.removeClueWarehouseGroup(ids,instanceId);
    }
    /**
     * The id path segment must convert to Long. Text such as abc is rejected before the delegate
     * is reached.
     */
    @Override
    public RestResponse<ClueWarehouseGroupRespDto> queryById(@PathVariable("id") Long id) {
        return clueWarehouseGroupQueryApi.queryById(id);
    }

    /**
     * filter is mandatory, but pageNum and pageSize default to 1 and 10 when absent or empty.
     */
    @Override
    public RestResponse<PageInfo<ClueWarehouseGroupRespDto>> queryByPage(@RequestParam("filter") String filter,
                                                                         @RequestParam(name = "pageNum",required = false,defaultValue = "1") Integer pageNum,
                                                                         @RequestParam(name = "pageSize",required = false,defaultValue = "10") Integer pageSize) {
        return clueWarehouseGroupQueryApi.queryByPage(filter,pageNum,pageSize);
    }
}
