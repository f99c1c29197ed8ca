/*
 * Exposes create, update and delete for PcpOpenapi records over the IPcpOpenapiApi contract by
 * handing each request unchanged to the injected IPcpOpenapiService and wrapping the outcome in a
 * RestResponse.
 */
package com.brasanor.cube.center.track.biz.apiimpl;

import com.brasanor.cube.center.track.api.IPcpOpenapiApi;
import com.brasanor.cube.center.track.api.dto.request.PcpOpenapiReqDto;
import com.brasanor.cube.center.track.biz.service.IPcpOpenapiService;
import com.brasanor.rest.RestResponse;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class PcpOpenapiApiImpl implements IPcpOpenapiApi {

    @Resource
    private IPcpOpenapiService pcpOpenapiService;

    @Override
    public RestResponse<Long> addPcpOpenapi(PcpOpenapiReqDto addReqDto) {
        return new RestResponse<>(pcpOpenapiService.addPcpOpenapi(addReqDto));
    }

    @Override
    public RestResponse<Void> modifyPcpOpenapi(PcpOpenapiReqDto modifyReqDto) {
        pcpOpenapiService.modifyPcpOpenapi(modifyReqDto);
        return RestResponse.VOID;
    }

    @Override
    public RestResponse<Void> removePcpOpenapi(String ids, Long instanceId) {
        pcpOpenapiService.removePcpOpenapi(ids, instanceId);
        return RestResponse.VOID;
    }

}
