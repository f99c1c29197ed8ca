package com.brasanor.cube.center.source.api;

import com.brasanor.cube.center.source.api.dto.request.ClueActReqDto;
import com.brasanor.cube.center.source.api.dto.request.ClueModifyActReqDto;
import com.brasanor.rest.RestResponse;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * 寻源策略操作接口
 *
 */
@FeignClient(name = "${yundt.cube.center.source.api.name:yundt-cube-center-source}", path = "/v1/source/clue/opt/", url = "${yundt.cube.center.source.api:}", contextId = "com-brasanor-yundt-cube-center-source-api-IClueOptApi")
@Api(tags = "寻源策略操作服务")
public interface IClueOptApi {

    /**
     * 新增寻源策略操作
     * @param clueActReqDto clueActReqDto
     * @return RestResponse<Long>
     */
    @PostMapping(value = {"/add"})
    @ApiOperation(value = "新增寻源策略操作", notes = "新增寻源策略操作")
    RestResponse<Long> addClueOpt(@RequestBody ClueActReqDto clueActReqDto);

    /**
     * 复制操作
     * @param id id
     * @return RestResponse<Long>
     */
    @PostMapping(value = {"/copy/{id}"})
    @ApiOperation(value = "寻源策略复制操作", notes = "寻源策略复制操作")
    RestResponse<Long> copyClueOpt(@PathVariable("id") Long id);

    /**
     * 编辑寻源策略操作
     * @param clueModifyActReqDto clueModifyActReqDto
     * @return RestResponse<Long>
     */
    @PostMapping(value = {"/modify"})
    @ApiOperation(value = "编辑寻源策略操作", notes = "编辑寻源策略操作")
    RestResponse<Long> modifyClueOpt(@RequestBody ClueModifyActReqDto clueModifyActReqDto);

    /**
     * 删除寻源策略操作
     * @param ids ids
     * @return RestResponse<Void>
     */
    @PostMapping(value = {"/delete/"})
    @ApiOperation(value = "删除寻源策略操作", notes = "删除寻源策略操作")
    RestResponse<Void> deleteClueOpt(@RequestBody List<Long> ids);

    /**
     * 启用/禁用寻源策略操作
     * @param id id
     * @param enable enable
     * @return RestResponse<Void>
     */
    @PostMapping(value = {"/open/{enable}/{id}/"})
    @ApiOperation(value = "启用/禁用寻源策略操作",notes = "启用/禁用寻源策略操作")
    RestResponse<Void> openEnable(@PathVariable("id") Long id, @PathVariable("enable") String enable);
}
