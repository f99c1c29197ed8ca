package com.brasanor.cube.center.track.api;

import com.brasanor.cube.center.track.api.dto.request.TransactionRetryLogReqDto;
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
 * 操作重试记录表 Api
 * </p>
 *
 */
@Api(tags = "操作重试记录表服务" )
@FeignClient(contextId = "com-brasanor-cube-center-track-api-ITransactionRetryLogApi",name = "${yundt.cube.center.track.api.name:yundt-cube-center-track}", path = "/v1/track/retry/log", url = "${yundt.cube.center.track.api:}")
public interface ITransactionRetryLogApi {

    /**
     * <p>
     * 新增操作重试记录表
     * </p>
     *
     * @param transactionRetryLogDto 操作重试记录表
     * @return 是否成功
     */
    @PostMapping(value = "")
    @ApiOperation(value = "新增操作重试记录表", notes = "新增操作重试记录表")
    RestResponse<Long> addTransactionRetryLog(@RequestBody TransactionRetryLogReqDto transactionRetryLogDto);

    /**
     * <p>
     * 修改操作重试记录表
     * </p>
     *
     * @param transactionRetryLogDto 操作重试记录表
     * @return 是否成功
     */
    @PutMapping(value = "")
    @ApiOperation(value = "修改操作重试记录表", notes = "修改操作重试记录表")
    RestResponse<Void> modifyTransactionRetryLog(@RequestBody TransactionRetryLogReqDto transactionRetryLogDto);

    /***
     * 作废操作重试记录表
     * @param ids
     * @param instanceId
     * @return
     */
    @DeleteMapping(value = "/{ids}")
    @ApiOperation(value = "删除操作重试记录表", notes = "删除操作重试记录表")
    RestResponse<Void> removeTransactionRetryLog(@PathVariable(value = "ids") String ids,@RequestParam("instanceId") Long instanceId);

}
