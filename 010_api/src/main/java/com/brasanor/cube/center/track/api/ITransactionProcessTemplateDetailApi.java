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
 * 事务流程模板明细表 Api
 * </p>
 *
 */
@Api(tags = "事务流程模板明细表服务" )
@FeignClient(contextId = "com-brasanor-cube-center-track-api-ITransactionProcessTemplateDetailApi", name = "${yundt.cube.center.track.api.name:yundt-cube-center-track}", path = "/v1/track/process/template/detail", url = "${yundt.cube.center.track.api:}")
public interface ITransactionProcessTemplateDetailApi {

    /**
     * <p>
     * 新增事务流程模板明细表
     * </p>
     *
     * @param transactionProcessTemplateDetailReqDto 事务流程模板明细表
     * @return 是否成功
     */
    @PostMapping(value = "")
    @ApiOperation(value = "新增事务流程模板明细表", notes = "新增事务流程模板明细表")
    RestResponse<Long> addTransactionProcessTemplateDetail(@RequestBody TransactionProcessTemplateDetailReqDto transactionProcessTemplateDetailReqDto);

    /**
     * <p>
     * 修改事务流程模板明细表
     * </p>
     *
     * @param transactionProcessTemplateDetailReqDto 事务流程模板明细表
     * @return 是否成功
     */
    @PutMapping(value = "")
    @ApiOperation(value = "修改事务流程模板明细表", notes = "修改事务流程模板明细表")
    RestResponse<Void> modifyTransactionProcessTemplateDetail(@RequestBody TransactionProcessTemplateDetailReqDto transactionProcessTemplateDetailReqDto);

    /***
     * 作废事务流程模板明细表
     * @param ids
     * @param instanceId
     * @return
     */
    @DeleteMapping(value = "/{ids}")
    @ApiOperation(value = "删除事务流程模板明细表", notes = "删除事务流程模板明细表")
    RestResponse<Void> removeTransactionProcessTemplateDetail(@PathVariable(value = "ids") String ids,@RequestParam("instanceId") Long instanceId);

}
