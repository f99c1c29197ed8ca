/*
 * Handles create, update and delete of PcpOpenapi log records by delegating to
 * IPcpOpenapiLogService, and adds a retry entry point that combines that service with
 * ITransactionNodeService. Retry reads a log, then the transaction node it points at, and only
 * after both are found asks the log service to record a retry. Results go back wrapped in
 * RestResponse.
 */
package com.brasanor.cube.center.track.biz.apiimpl;

import com.brasanor.cube.center.track.api.IPcpOpenapiLogApi;
import com.brasanor.cube.center.track.api.dto.request.PcpOpenapiLogReqDto;
import com.brasanor.cube.center.track.api.dto.response.PcpOpenapiLogRespDto;
import com.brasanor.cube.center.track.api.dto.response.TransactionNodeRespDto;
import com.brasanor.cube.center.track.biz.service.IPcpOpenapiLogService;
import com.brasanor.cube.center.track.biz.service.ITransactionNodeService;
import com.brasanor.rest.RestResponse;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.util.Assert;

@Service
public class PcpOpenapiLogApiImpl implements IPcpOpenapiLogApi {

    @Resource
    private IPcpOpenapiLogService pcpOpenapiLogService;
    @Resource
    private ITransactionNodeService transactionNodeService;

    @Override
    public RestResponse<Long> addPcpOpenapiLog(PcpOpenapiLogReqDto addReqDto) {
        return new RestResponse<>(pcpOpenapiLogService.addPcpOpenapiLog(addReqDto));
    }

    @Override
    public RestResponse<Void> modifyPcpOpenapiLog(PcpOpenapiLogReqDto modifyReqDto) {
        pcpOpenapiLogService.modifyPcpOpenapiLog(modifyReqDto);
        return RestResponse.VOID;
    }

    @Override
    public RestResponse<Void> removePcpOpenapiLog(String ids, Long instanceId) {
        pcpOpenapiLogService.removePcpOpenapiLog(ids, instanceId);
        return RestResponse.VOID;
    }

    @Override
    public RestResponse<Void> retryPcpOpenapiLog(Long id) {
        PcpOpenapiLogRespDto pcpOpenapiLogRespDto = pcpOpenapiLogService.queryById(id);
        // Spring Assert throws IllegalArgumentException with this message when the log id matches
        // no record (the service answers an empty DTO, without id, for a missing row).
        Assert.notNull(pcpOpenapiLogRespDto.getId(), "查找不到" + id + "日志记录");

        // The node is found through the log's nodeId, so this lookup depends on the first one
        // having succeeded.
        TransactionNodeRespDto transactionNodeRespDto = transactionNodeService.queryById(pcpOpenapiLogRespDto.getNodeId());
        Assert.notNull(transactionNodeRespDto.getId(), "查找不到" + pcpOpenapiLogRespDto.getNodeId() + "事务节点数据");

        // Both DTOs are handed over so the service has the log and its node together when it
        // writes the retry entry.
        pcpOpenapiLogService.addPcpOpenapiLogRetryLog(pcpOpenapiLogRespDto, transactionNodeRespDto);
        return RestResponse.VOID;
    }

}
