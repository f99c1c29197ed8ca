/*
 * Serves read-only queries over interface call logs, passing each request to a service and
 * wrapping the result in a RestResponse. The by-id and paged lookups use the log service alone.
 * The detail lookup combines three sources: it loads the system API log, then the transaction node
 * that log points to, then that node's execution records, and folds the first record's stored JSON
 * into the reply. The three services are injected fields, and the methods keep no state between
 * calls.
 */
package com.brasanor.cube.center.track.biz.apiimpl.query;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brasanor.cube.center.track.api.dto.request.TransactionNodeRecordReqDto;
import com.brasanor.cube.center.track.api.dto.response.PcpOpenapiLogRespDto;
import com.brasanor.cube.center.track.api.dto.response.PcpSystemApiLogDataDetailRespDto;
import com.brasanor.cube.center.track.api.dto.response.PcpSystemApiLogRespDto;
import com.brasanor.cube.center.track.api.dto.response.TransactionNodeRecordRespDto;
import com.brasanor.cube.center.track.api.dto.response.TransactionNodeRespDto;
import com.brasanor.cube.center.track.api.query.IPcpOpenapiLogQueryApi;
import com.brasanor.cube.center.track.biz.service.IPcpOpenapiLogService;
import com.brasanor.cube.center.track.biz.service.ITransactionNodeRecordService;
import com.brasanor.cube.center.track.biz.service.ITransactionNodeService;
import com.brasanor.cube.utils.bean.CubeBeanUtils;
import com.brasanor.rest.RestResponse;
import com.github.pagehelper.PageInfo;

import java.util.List;
import java.util.Objects;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.stereotype.Service;

/**
 * 接口日志 查询服务实现
 */
@Service
public class PcpOpenapiLogQueryApiImpl implements IPcpOpenapiLogQueryApi {

    /**
     * Injected by the container; this one service answers both the open-API log queries and the
     * system API log queries.
     */
    @Resource
    private IPcpOpenapiLogService pcpOpenapiLogService;

    @Resource
    private ITransactionNodeService transactionNodeService;

    @Resource
    private ITransactionNodeRecordService transactionNodeRecordService;

    @Override
    public RestResponse<PcpOpenapiLogRespDto> queryById(Long id) {
        return new RestResponse<>(pcpOpenapiLogService.queryById(id));
    }

    @Override
    public RestResponse<PageInfo<PcpOpenapiLogRespDto>> queryByPage(String filter, Integer pageNum, Integer pageSize) {
        return new RestResponse<>(pcpOpenapiLogService.queryByPage(filter, pageNum, pageSize));
    }

    @Override
    public RestResponse<PageInfo<PcpSystemApiLogRespDto>> queryPcpSystemApiLogPage(String filter, Integer pageNum, Integer pageSize) {
        return new RestResponse<>(pcpOpenapiLogService.queryPcpSystemApiLogPage(filter, pageNum, pageSize));
    }

    @Override
    public RestResponse<PcpSystemApiLogDataDetailRespDto> queryDataDetailById(Long id) {
        // The log entry is the starting point, and its node id drives the two lookups below.
        PcpSystemApiLogRespDto pcpSystemApiLogRespDto = pcpOpenapiLogService.queryPcpSystemApiLogById(id);
        PcpSystemApiLogDataDetailRespDto pcpSystemApiLogDataDetailRespDto = new PcpSystemApiLogDataDetailRespDto();
        // Fills the new detail DTO from the log's own fields using the project's bean-copy helper;
        // node and record data set below go on top of these.
        CubeBeanUtils.copyProperties(pcpSystemApiLogDataDetailRespDto, pcpSystemApiLogRespDto);
        // 查询日志对应的交易节点
        TransactionNodeRespDto transactionNodeRespDto = transactionNodeService.queryById(pcpSystemApiLogRespDto.getNodeId());

        // The record query is filtered only by node id, so a node with several execution records
        // returns them all, and only the first in the returned list is used below.
        TransactionNodeRecordReqDto transactionNodeRecordReqDto = new TransactionNodeRecordReqDto();
        transactionNodeRecordReqDto.setNodeId(transactionNodeRespDto.getId());
        List<TransactionNodeRecordRespDto> transactionNodeRecordRespDtoList = transactionNodeRecordService.queryByReqDto(transactionNodeRecordReqDto);
        // If no record is found, the reply carries just the copied log fields, and status, code,
        // bodies and URL stay unset.
        if (CollectionUtils.isNotEmpty(transactionNodeRecordRespDtoList)) {
            // Objects.toString falls back to "{}" when the stored text is null, so a missing
            // bizResult or bizParams parses to an empty object.
            JSONObject resultObj = JSON.parseObject(Objects.toString(transactionNodeRecordRespDtoList.get(0).getBizResult(), "{}"));
            JSONObject requestObj = JSON.parseObject(Objects.toString(transactionNodeRecordRespDtoList.get(0).getBizParams(), "{}"));
            // Params are merged over the result, so the request side wins on a shared key. For
            // example, result {"requestUrl":"a","responseCode":"200"} plus params
            // {"requestUrl":"b"} gives requestUrl "b" and responseCode "200".
            resultObj.putAll(requestObj);
            // The API status comes from the node itself, not from the record.
            pcpSystemApiLogDataDetailRespDto.setApiStatus(transactionNodeRespDto.getNodeStatus());
            pcpSystemApiLogDataDetailRespDto.setHttpCode(resultObj.getString("responseCode"));
            // Both body fields are serialised back to text from the merged object, so nested JSON
            // is returned as a string.
            pcpSystemApiLogDataDetailRespDto.setRequestBody(JSON.toJSONString(resultObj.get("requestData")));
            pcpSystemApiLogDataDetailRespDto.setResponseBody(JSON.toJSONString(resultObj.get("responseData")));
            pcpSystemApiLogDataDetailRespDto.setRequestUrl(resultObj.getString("requestUrl"));
            // This is not the requestBody above: it is the record's stored method parameters,
            // copied unchanged.
            pcpSystemApiLogDataDetailRespDto.setRequestData(transactionNodeRecordRespDtoList.get(0).getNodeApiMethodParams());
            if (Objects.equals(2, transactionNodeRecordRespDtoList.get(0).getNodeStatus())) {
                // A record status of 2 swaps the response for the stack. The ternary keeps at most
                // the first 1000 characters, so a 2500-character stack yields characters 0 to 999,
                // and a 300-character stack is kept whole.
                String stack = transactionNodeRecordRespDtoList.get(0).getNodeApiExceptionStack();
                // 失败时返回截断后的异常堆栈
                pcpSystemApiLogDataDetailRespDto.setResponseData(stack.substring(0, stack.length() > 1000 ? 1000 : stack.length()));
            } else {
                // Any other record status returns the stored API response unchanged.
                pcpSystemApiLogDataDetailRespDto.setResponseData(transactionNodeRecordRespDtoList.get(0).getNodeApiResponse());
            }
        }

        return new RestResponse<>(pcpSystemApiLogDataDetailRespDto);
    }

}
