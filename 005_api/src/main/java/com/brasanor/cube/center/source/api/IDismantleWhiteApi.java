package com.brasanor.cube.center.source.api;

import com.brasanor.cube.center.source.api.dto.request.DismantleWhiteReqDto;
import com.brasanor.rest.RestResponse;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * 全局不拆单白名单管理接口
 *
 */
@FeignClient(name = "${yundt.cube.center.source.api.name:yundt-cube-center-source}", path = "/v1/source/dismantle/white/", url = "${yundt.cube.center.source.api:}", contextId = "com-brasanor-yundt-cube-center-source-api-IDismantleWhiteApi")
@Api(tags = "全局不拆单白名单服务")
public interface IDismantleWhiteApi {

    /**
     * 新增全局不拆单白名单
     * @param dismantleWhiteReqDto dismantleWhiteReqDto
     * @return RestResponse<Long>
     */
    @PostMapping(value = {"/add"})
    @ApiOperation(value = "新增全局不拆单白名单", notes = "新增全局不拆单白名单")
    RestResponse<Long> addDismantleWhite(@RequestBody @Validated DismantleWhiteReqDto dismantleWhiteReqDto);

    /**
     * 修改全局不拆单白名单
     * @param dismantleWhiteReqDto dismantleWhiteReqDto
     * @return RestResponse<Void>
     */
    @PutMapping(value = {""})
    @ApiOperation(value = "修改全局不拆单白名单", notes = "修改全局不拆单白名单")
    RestResponse<Void> modifyDismantleWhite(@RequestBody DismantleWhiteReqDto dismantleWhiteReqDto);

    /**
     * 删除全局不拆单白名单
     * @param ids ids
     * @return RestResponse<Void>
     */
    @DeleteMapping(value = {"/{ids}"})
    @ApiOperation(value = "删除全局不拆单白名单", notes = "删除全局不拆单白名单,多个用‘,’隔开")
    RestResponse<Void> removeDismantleWhite(@PathVariable("ids") String ids);

    /**
     * 批量新增全局不拆单白名单
     * @param dismantleWhiteReqDtoList dismantleWhiteReqDtoList
     * @return RestResponse<Void>
     */
    @PostMapping(value = {"/batch/save"})
    @ApiOperation(value = "新增全局不拆单白名单", notes = "新增全局不拆单白名单")
    RestResponse<Void> batchSaveDismantleWhite(@RequestBody List<DismantleWhiteReqDto> dismantleWhiteReqDtoList);
}
