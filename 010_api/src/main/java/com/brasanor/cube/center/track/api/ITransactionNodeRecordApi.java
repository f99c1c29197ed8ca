/*
 * Declares a Feign client for the track service's node call record endpoints, all under
 * /v1/track/node/record. The service name and base URL come from properties; when the URL property
 * is empty, as it is by default, the name is used to locate the service. Each method is one HTTP
 * call: POST creates a record and returns its Long id, PUT updates one, DELETE takes an ids path
 * segment plus an instanceId query parameter, and a separate POST retries one record.
 */
package com.brasanor.cube.center.track.api;

import com.brasanor.cube.center.track.api.dto.request.TransactionNodeRecordReqDto;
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
 * 事务节点调用记录表 Api
 * </p>
 *
 */
@Api(tags = "事务节点调用记录表服务" )
@FeignClient(contextId = "com-brasanor-cube-center-track-api-ITransactionNodeRecordApi", name = "${yundt.cube.center.track.api.name:yundt-cube-center-track}", path = "/v1/track/node/record", url = "${yundt.cube.center.track.api:}")
public interface ITransactionNodeRecordApi {

    /**
     * <p>
     * 新增事务节点调用记录表
     * </p>
     *
     * @param transactionNodeRecordReqDto 事务节点调用记录表
     * @return 是否成功
     */
    @PostMapping(value = "")
    @ApiOperation(value = "新增事务节点调用记录表", notes = "新增事务节点调用记录表")
    RestResponse<Long> addTransactionNodeRecord(@RequestBody TransactionNodeRecordReqDto transactionNodeRecordReqDto);

    /**
     * <p>
     * 修改事务节点调用记录表
     * </p>
     *
     * @param transactionNodeRecordReqDto 事务节点调用记录表
     * @return 是否成功
     */
    @PutMapping(value = "")
    @ApiOperation(value = "修改事务节点调用记录表", notes = "修改事务节点调用记录表")
    RestResponse<Void> modifyTransactionNodeRecord(@RequestBody TransactionNodeRecordReqDto transactionNodeRecordReqDto);

    /***
     * 作废事务节点调用记录表
     * @param ids
     * @param instanceId
     * @return
     */
    @DeleteMapping(value = "/{ids}")
    @ApiOperation(value = "删除事务节点调用记录表", notes = "删除事务节点调用记录表")
    RestResponse<Void> removeTransactionNodeRecord(@PathVariable(value = "ids") String ids,@RequestParam("instanceId") Long instanceId);

    /**
     * Posts to retry/{id} with no request body, so the id travels only in the path; the Void
     * payload means callers learn the outcome from the RestResponse wrapper alone.
     */
    @PostMapping(value = "/retry/{id}")
    @ApiOperation(value = "根据id查询事务节点调用记录表", notes = "根据id查询事务节点调用记录表")
    RestResponse<Void> retryNodeRecord(@PathVariable("id") Long id);
}
