/*
 * Exposes openapi definitions under /v1/track/openapi/, implementing both the write and the query
 * interfaces. Add, modify and remove go to the injected write bean, and the id lookup and paged
 * query go to the query bean; each response is returned unchanged, with no logic in between.
 */
package com.brasanor.cube.center.track.svr.rest;

import com.brasanor.cube.center.track.api.IPcpOpenapiApi;
import com.brasanor.cube.center.track.api.dto.request.PcpOpenapiReqDto;
import com.brasanor.cube.center.track.api.dto.response.PcpOpenapiRespDto;
import com.brasanor.cube.center.track.api.query.IPcpOpenapiQueryApi;
import com.brasanor.rest.RestResponse;
import com.github.pagehelper.PageInfo;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * pcp接口定义 接口：写操作交给 PcpOpenapiApiImpl，查询交给 PcpOpenapiQueryApiImpl
 */
@RestController
@RequestMapping(value = "/v1/track/openapi/")
public class PcpOpenapiRest implements IPcpOpenapiApi, IPcpOpenapiQueryApi {

    /**
     * Injected by field name first, since this controller also implements the same interface.
     */
    @Resource
    private IPcpOpenapiApi pcpOpenapiApiImpl;

    /**
     * Likewise injected by field name, so this field's name must match the query bean's name.
     */
    @Resource
    private IPcpOpenapiQueryApi pcpOpenapiQueryApiImpl;

    @Override
    public RestResponse<Long> addPcpOpenapi(@RequestBody PcpOpenapiReqDto pcpOpenapiDto) {
        return pcpOpenapiApiImpl.addPcpOpenapi(pcpOpenapiDto);
    }

    @Override
    public RestResponse<Void> modifyPcpOpenapi(@RequestBody PcpOpenapiReqDto pcpOpenapiDto) {
        return pcpOpenapiApiImpl.modifyPcpOpenapi(pcpOpenapiDto);
    }

    /**
     * ids comes as one path string, and the required instanceId query parameter is passed along
     * with it.
     */
    @Override
    public RestResponse<Void> removePcpOpenapi(@PathVariable(value = "ids") String ids,
                                               @RequestParam("instanceId") Long instanceId) {
        return pcpOpenapiApiImpl.removePcpOpenapi(ids, instanceId);
    }

    @Override
    public RestResponse<PcpOpenapiRespDto> queryById(@PathVariable(name = "id") Long id) {
        return pcpOpenapiQueryApiImpl.queryById(id);
    }

    /**
     * filter is required, and pageNum and pageSize fall back to 1 and 10 when they are left out.
     */
    @Override
    public RestResponse<PageInfo<PcpOpenapiRespDto>> queryByPage(@RequestParam(name = "filter") String filter,
                                                                 @RequestParam(name = "pageNum", required = false, defaultValue = "1") Integer pageNum,
                                                                 @RequestParam(name = "pageSize", required = false, defaultValue = "10") Integer pageSize) {
        return pcpOpenapiQueryApiImpl.queryByPage(filter, pageNum, pageSize);
    }
}
