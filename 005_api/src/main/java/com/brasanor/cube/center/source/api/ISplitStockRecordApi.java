package com.brasanor.cube.center.source.api;

import com.brasanor.cube.center.source.api.dto.request.SplitStockRecordReqDto;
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
 * 拆单库存记录服务接口
 *
 */
@FeignClient(contextId = "com-brasanor-yundt-cube-center-source-api-ISplitStockRecordApi", name = "${yundt.cube.center.source.api.name:yundt-cube-center-source}", path = "/v1/splitStockRecord", url = "${yundt.cube.center.source.api:}")
@Api(tags = "拆单库存记录服务")
public interface ISplitStockRecordApi {

    /**
     * 新增拆单库存记录
     */
    @PostMapping("")
    @ApiOperation(value = "新增拆单库存记录", notes = "新增拆单库存记录")
    RestResponse<Long> addSplitStockRecord(@RequestBody SplitStockRecordReqDto addReqDto);

    /**
     * 修改拆单库存记录
     */
    @PutMapping("")
    @ApiOperation(value = "修改拆单库存记录", notes = "修改拆单库存记录")
    RestResponse<Void> modifySplitStockRecord(@RequestBody SplitStockRecordReqDto modifyReqDto);

    /**
     * 删除拆单库存记录，多个id用‘,’隔开
     */
    @DeleteMapping(value = "/{ids}")
    @ApiOperation(value = "删除拆单库存记录", notes = "删除拆单库存记录,多个用‘,’隔开")
    RestResponse<Void> removeSplitStockRecord(@PathVariable("ids") String ids, @RequestParam("instanceId") Long instanceId);
}
