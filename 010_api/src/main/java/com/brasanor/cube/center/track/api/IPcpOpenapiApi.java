package com.brasanor.cube.center.track.api;

import com.brasanor.cube.center.track.api.dto.request.PcpOpenapiReqDto;
import com.brasanor.rest.RestResponse;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * <p>
 * pcp接口对接表 Api
 * </p>
 *
 */
@Api(tags = "pcp接口对接表服务" )
@FeignClient(contextId = "com-brasanor-cube-center-track-api-IPcpOpenapiApi",name = "${yundt.cube.center.track.api.name:yundt-cube-center-track}", path = "/v1/track/openapi/", url = "${yundt.cube.center.track.api:}")
public interface IPcpOpenapiApi {

    /**
     * <p>
     * 新增pcp接口对接表
     * </p>
     *
     * @param pcpOpenapiDto pcp接口对接表
     * @return 是否成功
     */
    @PostMapping(value = "")
    @ApiOperation(value = "新增pcp接口对接表", notes = "新增pcp接口对接表")
    RestResponse<Long> addPcpOpenapi(@RequestBody PcpOpenapiReqDto pcpOpenapiDto);

    /**
     * <p>
     * 修改pcp接口对接表
     * </p>
     *
     * @param pcpOpenapiDto pcp接口对接表
     * @return 是否成功
     */
    @PutMapping(value = "")
    @ApiOperation(value = "修改pcp接口对接表", notes = "修改pcp接口对接表")
    RestResponse<Void> modifyPcpOpenapi(@RequestBody PcpOpenapiReqDto pcpOpenapiDto);

    /***
     * 作废pcp接口对接表
     * @param ids
     * @param instanceId
     * @return
     */
    @DeleteMapping(value = "/{ids}")
    @ApiOperation(value = "删除pcp接口对接表", notes = "删除pcp接口对接表")
    RestResponse<Void> removePcpOpenapi(@PathVariable(value = "ids") String ids,@RequestParam("instanceId") Long instanceId);

}
