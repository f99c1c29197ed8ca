package com.brasanor.cube.center.track.api;

import com.brasanor.cube.center.track.api.dto.request.TransactionProcessTemplateDetailReqDto;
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
 * 事务流程模板明细表 服务类
 * </p>
 */
@FeignClient(value = "tcbj-center-track", contextId = "com-brasanor-cube-center-track-api-ITransactionProcessTemplateDetailApi", path = "/v1/track/process/template/detail", url = "${tcbj.center.track.api:}")
@Api(tags = "事务流程模板明细表服务")
public interface ITransactionProcessTemplateDetailApi {

    /**
     * 新增
     *
     * @param transactionProcessTemplateDetailReqDto 新增dto
     * <p>
     */
    @PostMapping()
    @ApiOperation(value = "新增事务流程模板明细表", notes = "新增事务流程模板明细表")
    RestResponse<Long> addTransactionProcessTemplateDetail(@RequestBody TransactionProcessTemplateDetailReqDto transactionProcessTemplateDetailReqDto);


    /**
     * 修改
     *
     * @param transactionProcessTemplateDetailReqDto 修改dto
     * <p>
     */
    @PutMapping()
    @ApiOperation(value = "修改事务流程模板明细表", notes = "修改事务流程模板明细表")
    RestResponse<Void> modifyTransactionProcessTemplateDetail(@RequestBody TransactionProcessTemplateDetailReqDto transactionProcessTemplateDetailReqDto);


    /**
     * 根据Id 删除
     *
     * @param ids id值
     * <p>
     */
    @DeleteMapping(value = {"/{ids}"})
    @ApiOperation(value = "删除事务流程模板明细表", notes = "删除事务流程模板明细表")
    RestResponse<Void> removeTransactionProcessTemplateDetail(@PathVariable("ids") String ids, @RequestParam("instanceId") Long instanceId);

}
