package com.brasanor.cube.center.track.api;

import com.brasanor.cube.center.track.api.dto.request.TransactionNodeReqDto;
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
 * 事务节点表 服务类
 * </p>
 */
@FeignClient(contextId = "com-direct-transaction-api-ITransactionNodeApi", value = "tcbj-center-track", path = "/v1/track/node", url = "${tcbj.center.track.api:}")
@Api(tags = "事务节点表服务")
public interface ITransactionNodeApi {

    /**
     * 新增
     *
     * @param transactionNodeReqDto 新增dto
     * <p>
     */
    @PostMapping()
    @ApiOperation(value = "新增事务节点表", notes = "新增事务节点表")
    RestResponse<Long> addTransactionNode(@RequestBody TransactionNodeReqDto transactionNodeReqDto);


    /**
     * 修改
     *
     * @param transactionNodeReqDto 修改dto
     * <p>
     */
    @PutMapping()
    @ApiOperation(value = "修改事务节点表", notes = "修改事务节点表")
    RestResponse<Void> modifyTransactionNode(@RequestBody TransactionNodeReqDto transactionNodeReqDto);


    /**
     * 根据Id 删除
     *
     * @param ids id值
     * <p>
     */
    @DeleteMapping(value = {"/{ids}"})
    @ApiOperation(value = "删除事务节点表", notes = "删除事务节点表")
    RestResponse<Void> removeTransactionNode(@PathVariable("ids") String ids, @RequestParam("instanceId") Long instanceId);

}
