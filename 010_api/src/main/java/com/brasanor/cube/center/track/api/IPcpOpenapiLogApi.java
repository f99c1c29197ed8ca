package com.brasanor.cube.center.track.api;

import com.brasanor.cube.center.track.api.dto.request.PcpOpenapiLogReqDto;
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
 * pcp接口对接调用日志表 Api
 * </p>
 *
 */
@Api(tags = "pcp接口对接调用日志表服务" )
@FeignClient(contextId = "com-brasanor-cube-center-track-api-IPcpOpenapiLogApi",name = "${yundt.cube.center.track.api.name:yundt-cube-center-track}", path = "/v1/track/openapi/log", url = "${yundt.cube.center.track.api:}")
public interface IPcpOpenapiLogApi {


    /**
     * <p>
     * 新增pcp接口对接调用日志表
     * </p>
     *
     * @param pcpOpenapiLogReqDto pcp接口对接调用日志表
     * @return 是否成功
     */
    @PostMapping(value = "")
    @ApiOperation(value = "新增pcp接口对接调用日志表", notes = "新增pcp接口对接调用日志表")
    RestResponse<Long> addPcpOpenapiLog(@RequestBody PcpOpenapiLogReqDto pcpOpenapiLogReqDto);

    /**
     * <p>
     * 修改pcp接口对接调用日志表
     * </p>
     *
     * @param pcpOpenapiLogReqDto pcp接口对接调用日志表
     * @return 是否成功
     */
    @PutMapping(value = "")
    @ApiOperation(value = "修改pcp接口对接调用日志表", notes = "修改pcp接口对接调用日志表")
    RestResponse<Void> modifyPcpOpenapiLog(@RequestBody PcpOpenapiLogReqDto pcpOpenapiLogReqDto);

    /***
     * 作废pcp接口对接调用日志表
     * @param ids
     * @param instanceId
     * @return
     */
    @DeleteMapping(value = "/{ids}")
    @ApiOperation(value = "删除pcp接口对接调用日志表", notes = "删除pcp接口对接调用日志表")
    RestResponse<Void> removePcpOpenapiLog(@PathVariable(value = "ids") String ids,@RequestParam("instanceId") Long instanceId);

    /**
     * 重试接口
     * @param id id
     * @return 是否成功
     */
    @PostMapping(value = "/retry/{id}")
    @ApiOperation(value = "重试执行接口", notes = "重试执行接口")
    RestResponse<Void> retryPcpOpenapiLog(@PathVariable("id")   Long id);
}
