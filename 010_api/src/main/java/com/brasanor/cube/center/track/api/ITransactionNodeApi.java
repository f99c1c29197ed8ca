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
 * 事务节点表 Api
 * </p>
 *
 */
@Api(tags = "事务节点表服务" )
@FeignClient(contextId = "com-direct-transaction-api-ITransactionNodeApi",name = "${yundt.cube.center.track.api.name:yundt-cube-center-track}", path = "/v1/track/node", url = "${yundt.cube.center.track.api:}")
public interface ITransactionNodeApi {

    /**
     * <p>
     * 新增事务节点表
     * </p>
     *
     * @param transactionNodeDto 事务节点表
     * @return 是否成功
     */
    @PostMapping(value = "")
    @ApiOperation(value = "新增事务节点表", notes = "新增事务节点表")
    RestResponse<Long> addTransactionNode(@RequestBody TransactionNodeReqDto transactionNodeDto);

    /**
     * <p>
     * 修改事务节点表
     * </p>
     *
     * @param transactionNodeDto 事务节点表
     * @return 是否成功
     */
    @PutMapping(value = "")
    @ApiOperation(value = "修改事务节点表", notes = "修改事务节点表")
    RestResponse<Void> modifyTransactionNode(@RequestBody TransactionNodeReqDto transactionNodeDto);

    /***
     * 作废事务节点表
     * @param ids
     * @param instanceId
     * @return
     */
    @DeleteMapping(value = "/{ids}")
    @ApiOperation(value = "删除事务节点表", notes = "删除事务节点表")
    RestResponse<Void> removeTransactionNode(@PathVariable(value = "ids") String ids,@RequestParam("instanceId") Long instanceId);

}
