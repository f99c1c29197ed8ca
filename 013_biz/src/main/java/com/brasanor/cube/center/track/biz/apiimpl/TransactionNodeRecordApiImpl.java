/*
 * Handles create, update and delete of transaction node records through
 * ITransactionNodeRecordService, and after an update forwards the stored record to
 * TrackBizDataRouterAdapter when it carries business parameters. Update is the only path that
 * checks input and routes data: it writes first, then reads the row back by id, and routes that
 * fresh copy.
 */
package com.brasanor.cube.center.track.biz.apiimpl;

import com.brasanor.cube.center.track.api.ITransactionNodeRecordApi;
import com.brasanor.cube.center.track.api.dto.request.TransactionNodeRecordReqDto;
import com.brasanor.cube.center.track.api.dto.response.TransactionNodeRecordRespDto;
import com.brasanor.cube.center.track.biz.router.adapter.TrackBizDataRouterAdapter;
import com.brasanor.cube.center.track.biz.service.ITransactionNodeRecordService;
import com.brasanor.cube.commons.exceptions.BizException;
import com.brasanor.huieryun.cache.api.ICacheService;
import com.brasanor.rest.RestResponse;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;

@Service
public class TransactionNodeRecordApiImpl implements ITransactionNodeRecordApi {

    @Resource
    private ITransactionNodeRecordService transactionNodeRecordService;
    @Resource
    private TrackBizDataRouterAdapter trackBizDataRouterAdapter;
    @Resource
    private ICacheService cacheService;

    @Override
    public RestResponse<Long> addTransactionNodeRecord(TransactionNodeRecordReqDto addReqDto) {
        Long recordId = transactionNodeRecordService.addTransactionNodeRecord(addReqDto);
        return new RestResponse<>(recordId);
    }

    @Override
    public RestResponse<Void> modifyTransactionNodeRecord(TransactionNodeRecordReqDto modifyReqDto) {
        if (modifyReqDto.getId() == null) {
            throw new BizException("-1", "缺少必要参数id");
        }
        transactionNodeRecordService.modifyTransactionNodeRecord(modifyReqDto);

        // Reading the record after the update makes routing see the stored bizParams, not just the
        // fields present in the request.
        TransactionNodeRecordRespDto transactionNodeRecordRespDto = transactionNodeRecordService.queryById(modifyReqDto.getId());
        // Route business data only when the record carries non-empty business params
        if (StringUtils.isNotBlank(transactionNodeRecordRespDto.getBizParams()) && !"{}".equals(transactionNodeRecordRespDto.getBizParams())) {
            // For example bizParams of {"a":1} is routed, while null, "", "  " or exactly "{}" are
            // skipped; "{ }" with a space still passes.
            trackBizDataRouterAdapter.routeData(transactionNodeRecordRespDto);
        }
        return RestResponse.VOID;
    }

    @Override
    public RestResponse<Void> removeTransactionNodeRecord(String ids, Long instanceId) {
        transactionNodeRecordService.removeTransactionNodeRecord(ids, instanceId);
        return RestResponse.VOID;
    }

    @Override
    public RestResponse<Void> retryNodeRecord(Long id) {
        return RestResponse.VOID;
    }

}
