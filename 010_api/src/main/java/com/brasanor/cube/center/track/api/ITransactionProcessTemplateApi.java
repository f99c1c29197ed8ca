package com.brasanor.cube.center.track.api;

import com.brasanor.cube.center.track.api.dto.request.TransactionProcessTemplateReqDto;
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
 * 事务流程模板表 Api
 * </p>
 *
 */
@Api(tags = "事务流程模板表服务" )
@FeignClient(contextId = "com-direct-transaction-api-ITransactionProcessTemplateApi",name = "${yundt.cube.center.track.api.name:yundt-cube-center-track}", path = "/v1/track/process/template", url = "${yundt.cube.center.track.api:}")
public interface ITransactionProcessTemplateApi {

    /**
     * <p>
     * 新增事务流程模板表
     * </p>
     *
     * @param transactionProcessTemplateDto 事务流程模板表
     * @return 是否成功
     */
    @PostMapping(value = "")
    @ApiOperation(value = "新增事务流程模板表", notes = "新增事务流程模板表")
    RestResponse<Long> addTransactionProcessTemplate(@RequestBody TransactionProcessTemplateReqDto transactionProcessTemplateDto);

    /**
     * <p>
     * 修改事务流程模板表
     * </p>
     *
     * @param transactionProcessTemplateDto 事务流程模板表
     * @return 是否成功
     */
    @PutMapping(value = "")
    @ApiOperation(value = "修改事务流程模板表", notes = "修改事务流程模板表")
    RestResponse<Void> modifyTransactionProcessTemplate(@RequestBody TransactionProcessTemplateReqDto transactionProcessTemplateDto);

    /***
     * 作废事务流程模板表
     * @param ids
     * @param instanceId
     * @return
     */
    @DeleteMapping(value = "/{ids}")
    @ApiOperation(value = "删除事务流程模板表", notes = "删除事务流程模板表")
    RestResponse<Void> removeTransactionProcessTemplate(@PathVariable(value = "ids") String ids,@RequestParam("instanceId") Long instanceId);

}
