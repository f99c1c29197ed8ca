package com.brasanor.cube.center.track.api;

import com.brasanor.cube.center.track.api.dto.request.TransactionReqDto;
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
 * 主事务表 Api
 * </p>
 *
 */
@Api(tags = "主事务表服务" )
@FeignClient(contextId = "com-direct-transaction-api-ITransactionApi",name = "${yundt.cube.center.track.api.name:yundt-cube-center-track}", path = "/v1/track", url = "${yundt.cube.center.track.api:}")
public interface ITransactionApi {

    /**
     * <p>
     * 新增主事务表
     * </p>
     *
     * @param transactionDto 主事务表
     * @return 是否成功
     */
    @PostMapping(value = "")
    @ApiOperation(value = "新增主事务表", notes = "新增主事务表")
    RestResponse<Long> addTransaction(@RequestBody TransactionReqDto transactionDto);

    /**
     * <p>
     * 修改主事务表
     * </p>
     *
     * @param transactionDto 主事务表
     * @return 是否成功
     */
    @PutMapping(value = "")
    @ApiOperation(value = "修改主事务表", notes = "修改主事务表")
    RestResponse<Void> modifyTransaction(@RequestBody TransactionReqDto transactionDto);

    /***
     * 作废主事务表
     * @param ids
     * @param instanceId
     * @return
     */
    @DeleteMapping(value = "/{ids}")
    @ApiOperation(value = "删除主事务表", notes = "删除主事务表")
    RestResponse<Void> removeTransaction(@PathVariable(value = "ids") String ids,@RequestParam("instanceId") Long instanceId);

}
