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
 * 事务流程模板表 服务类
 * </p>
 */
@FeignClient(contextId = "com-direct-transaction-api-ITransactionProcessTemplateApi", value = "tcbj-center-track", path = "/v1/track/process/template", url = "${tcbj.center.track.api:}")
@Api(tags = "事务流程模板表服务")
public interface ITransactionProcessTemplateApi {

    /**
     * 新增
     *
     * @param transactionProcessTemplateReqDto 新增dto
     * <p>
     */
    @PostMapping()
    @ApiOperation(value = "新增事务流程模板表", notes = "新增事务流程模板表")
    RestResponse<Long> addTransactionProcessTemplate(@RequestBody TransactionProcessTemplateReqDto transactionProcessTemplateReqDto);


    /**
     * 修改
     *
     * @param transactionProcessTemplateReqDto 修改dto
     * <p>
     */
    @PutMapping()
    @ApiOperation(value = "修改事务流程模板表", notes = "修改事务流程模板表")
    RestResponse<Void> modifyTransactionProcessTemplate(@RequestBody TransactionProcessTemplateReqDto transactionProcessTemplateReqDto);


    /**
     * 根据Id 删除
     *
     * @param ids id值
     * <p>
     */
    @DeleteMapping(value = {"/{ids}"})
    @ApiOperation(value = "删除事务流程模板表", notes = "删除事务流程模板表")
    RestResponse<Void> removeTransactionProcessTemplate(@PathVariable("ids") String ids, @RequestParam("instanceId") Long instanceId);

}
