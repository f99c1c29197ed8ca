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
 * 主事务表 服务类
 * </p>
 */
@FeignClient(contextId = "com-direct-transaction-api-ITransactionApi", value = "tcbj-center-track", path = "/v1/track", url = "${tcbj.center.track.api:}")
@Api(tags = "主事务表服务")
public interface ITransactionApi {

    /**
     * 新增
     *
     * @param transactionReqDto 新增dto
     * <p>
     */
    @PostMapping()
    @ApiOperation(value = "新增主事务表", notes = "新增主事务表")
    RestResponse<Long> addTransaction(@RequestBody TransactionReqDto transactionReqDto);


    /**
     * 修改
     *
     * @param transactionReqDto 修改dto
     * <p>
     */
    @PutMapping()
    @ApiOperation(value = "修改主事务表", notes = "修改主事务表")
    RestResponse<Void> modifyTransaction(@RequestBody TransactionReqDto transactionReqDto);


    /**
     * 根据Id 删除
     *
     * @param ids id值
     * <p>
     */
    @DeleteMapping(value = {"/{ids}"})
    @ApiOperation(value = "删除主事务表", notes = "删除主事务表")
    RestResponse<Void> removeTransaction(@PathVariable("ids") String ids, @RequestParam("instanceId") Long instanceId);

}
