package com.brasanor.cube.center.source.api;

import com.brasanor.cube.center.source.api.dto.request.SourceLogReqDto;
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
 * 寻源日志服务接口
 *
 */
@FeignClient(contextId = "com-brasanor-yundt-cube-center-source-api-ISourceLogApi", name = "${yundt.cube.center.source.api.name:yundt-cube-center-source}", path = "/v1/source/log/", url = "${yundt.cube.center.source.api:}")
@Api(tags = "寻源日志服务")
public interface ISourceLogApi {

    /**
     * 新增寻源日志
     */
    @PostMapping("")
    @ApiOperation(value = "新增寻源日志", notes = "新增寻源日志")
    RestResponse<Long> addSourceLog(@RequestBody SourceLogReqDto addReqDto);

    /**
     * 修改寻源日志
     */
    @PutMapping("")
    @ApiOperation(value = "修改寻源日志", notes = "修改寻源日志")
    RestResponse<Void> modifySourceLog(@RequestBody SourceLogReqDto modifyReqDto);

    /**
     * 删除寻源日志，多个id用‘,’隔开
     */
    @DeleteMapping(value = "/{ids}")
    @ApiOperation(value = "删除寻源日志", notes = "删除寻源日志,多个用‘,’隔开")
    RestResponse<Void> removeSourceLog(@PathVariable("ids") String ids, @RequestParam("instanceId") Long instanceId);
}
