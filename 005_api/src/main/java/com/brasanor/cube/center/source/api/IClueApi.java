package com.brasanor.cube.center.source.api;

import com.brasanor.cube.center.source.api.dto.request.ClueReqDto;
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
 * 寻源策略接口
 *
 */
@FeignClient(name = "${yundt.cube.center.source.api.name:yundt-cube-center-source}", path = "/v1/source/clue/", url = "${yundt.cube.center.source.api:}", contextId = "com-brasanor-yundt-cube-center-source-api-IClueApi")
@Api(tags = "寻源策略服务")
public interface IClueApi {

    /**
     * 新增寻源策略
     * @param clueReqDto clueReqDto
     * @return RestResponse<Long>
     */
    @PostMapping(value = {""})
    @ApiOperation(value = "新增寻源策略", notes = "新增寻源策略")
    RestResponse<Long> addClue(@RequestBody ClueReqDto clueReqDto);

    /**
     * 修改寻源策略
     * @param clueReqDto clueReqDto
     * @return RestResponse<Void>
     */
    @PutMapping(value = {""})
    @ApiOperation(value = "修改寻源策略", notes = "修改寻源策略")
    RestResponse<Void> modifyClue(@RequestBody ClueReqDto clueReqDto);

    /**
     * 删除寻源策略
     * @param ids ids
     * @return RestResponse<Void>
     */
    @DeleteMapping(value = {"/{ids}"})
    @ApiOperation(value = "删除寻源策略", notes = "删除寻源策略")
    RestResponse<Void> removeClue(@PathVariable("ids") String ids,@RequestParam("instanceId") Long instanceId);
}
