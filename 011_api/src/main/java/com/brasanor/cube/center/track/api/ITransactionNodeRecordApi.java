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
 * 事务节点调用记录表 服务类
 * </p>
 */
@FeignClient(value = "tcbj-center-track", contextId = "com-brasanor-cube-center-track-api-ITransactionNodeRecordApi", path = "/v1/track/node/record", url = "${tcbj.center.track.api:}")
@Api(tags = "事务节点调用记录表服务")
public interface ITransactionNodeRecordApi {

    /**
     * 新增
     *
     * @param transactionNodeRecordReqDto 新增dto
     * <p>
     */
    @PostMapping()
    @ApiOperation(value = "新增事务节点调用记录表", notes = "新增事务节点调用记录表")
    RestResponse<Long> addTransactionNodeRecord(@RequestBody TransactionNodeRecordReqDto transactionNodeRecordReqDto);


    /**
     * 修改
     *
     * @param transactionNodeRecordReqDto 修改dto
     * <p>
     */
    @PutMapping()
    @ApiOperation(value = "修改事务节点调用记录表", notes = "修改事务节点调用记录表")
    RestResponse<Void> modifyTransactionNodeRecord(@RequestBody TransactionNodeRecordReqDto transactionNodeRecordReqDto);


    /**
     * 根据Id 删除
     *
     * @param ids id值
     * <p>
     */
    @DeleteMapping(value = {"/{ids}"})
    @ApiOperation(value = "删除事务节点调用记录表", notes = "删除事务节点调用记录表")
    RestResponse<Void> removeTransactionNodeRecord(@PathVariable("ids") String ids, @RequestParam("instanceId") Long instanceId);

}
