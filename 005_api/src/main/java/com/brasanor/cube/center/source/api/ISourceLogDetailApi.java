package com.brasanor.cube.center.source.api;

import com.brasanor.cube.center.source.api.dto.request.SourceLogDetailReqDto;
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
 * 寻源日志明细服务接口
 *
 */
@FeignClient(contextId = "com-brasanor-yundt-cube-center-source-api-ISourceLogDetailApi", name = "${yundt.cube.center.source.api.name:yundt-cube-center-source}", path = "/v1/source/log/detail/", url = "${yundt.cube.center.source.api:}")
@Api(tags = "寻源日志明细服务")
public interface ISourceLogDetailApi {

    /**
     * 新增寻源日志明细
     */
    @PostMapping("")
    @ApiOperation(value = "新增寻源日志明细", notes = "新增寻源日志明细")
    RestResponse<Long> addSourceLogDetail(@RequestBody SourceLogDetailReqDto addReqDto);

    /**
     * 修改寻源日志明细
     */
    @PutMapping("")
    @ApiOperation(value = "修改寻源日志明细", notes = "修改寻源日志明细")
    RestResponse<Void> modifySourceLogDetail(@RequestBody SourceLogDetailReqDto modifyReqDto);

    /**
     * 删除寻源日志明细，多个id用‘,’隔开
     */
    @DeleteMapping(value = "/{ids}")
    @ApiOperation(value = "删除寻源日志明细", notes = "删除寻源日志明细,多个用‘,’隔开")
    RestResponse<Void> removeSourceLogDetail(@PathVariable("ids") String ids, @RequestParam("instanceId") Long instanceId);
}
