/*
 * Persists transaction node operation records, either by calling the remote
 * ITransactionNodeRecordApi directly or by handing the VO to TrackDataCollector. The synchronous
 * pair builds a TransactionNodeRecordReqDto from the VO with CubeBeanUtils.copyProperties and
 * passes the API response through CommonUtils.checkResponse. The asynchronous pair make no remote
 * call here. They set a FeatureExecutorMethodType naming the operation on the VO, then pass it to
 * featureCollect.
 */
package com.brasanor.cube.component.track.client.service.impl;

import com.brasanor.cube.center.track.api.ITransactionNodeRecordApi;
import com.brasanor.cube.center.track.api.dto.request.TransactionNodeRecordReqDto;
import com.brasanor.cube.component.track.client.collector.TrackDataCollector;
import com.brasanor.cube.component.track.client.executor.constant.FeatureExecutorMethodType;
import com.brasanor.cube.component.track.client.service.ITransactionNodeRecordOptService;
import com.brasanor.cube.component.track.client.vo.CommonUtils;
import com.brasanor.cube.component.track.client.vo.TransactionNodeRecordVo;
import com.brasanor.cube.utils.bean.CubeBeanUtils;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * 交易节点记录操作接口服务
 *
 */
@Service
public class TransactionNodeRecordOptServiceImpl implements ITransactionNodeRecordOptService {
    /**
     * 交易节点操作记录接口
     */
    @Resource
    private ITransactionNodeRecordApi transactionNodeRecordApi;
    /**
     * 交易追踪数据采集器
     */
    @Resource
    private TrackDataCollector trackDataCollector;

    @Override
    public Long saveTransactionNodeRecord(TransactionNodeRecordVo transactionNodeRecordVo) {
        TransactionNodeRecordReqDto reqDto = new TransactionNodeRecordReqDto();
        CubeBeanUtils.copyProperties(reqDto, transactionNodeRecordVo);
        // The returned id is whatever checkResponse extracts from the add response, and a null is
        // returned as is; there is no null check here like the one in the node and transaction
        // register services.
        return CommonUtils.checkResponse(transactionNodeRecordApi.addTransactionNodeRecord(reqDto));
    }

    @Override
    public void modifyTransactionNodeRecord(TransactionNodeRecordVo transactionNodeRecordVo) {
        TransactionNodeRecordReqDto reqDto = new TransactionNodeRecordReqDto();
        CubeBeanUtils.copyProperties(reqDto, transactionNodeRecordVo);
        CommonUtils.checkResponse(transactionNodeRecordApi.modifyTransactionNodeRecord(reqDto));
    }

    @Override
    public Long asyncSaveTransactionNodeRecord(TransactionNodeRecordVo transactionNodeRecordVo) {
        // The id is assigned locally so the caller gets one back even though no server call is
        // made; an id already set on the VO is kept.
        if (transactionNodeRecordVo.getId() == null) {
            transactionNodeRecordVo.setId(transactionNodeRecordVo.idGenerator());
        }
        transactionNodeRecordVo.setFeatureExecutorMethodType(FeatureExecutorMethodType.TNR_SAVE_API);
        trackDataCollector.featureCollect(transactionNodeRecordVo);
        return transactionNodeRecordVo.getId();
    }

    @Override
    public TransactionNodeRecordVo asyncModifyTransactionNodeRecord(TransactionNodeRecordVo transactionNodeRecordVo) {
        // Only the method type is changed, and the same VO instance, now tagged TNR_MODIFY_API, is
        // passed to the collector and returned.
        transactionNodeRecordVo.setFeatureExecutorMethodType(FeatureExecutorMethodType.TNR_MODIFY_API);
        trackDataCollector.featureCollect(transactionNodeRecordVo);
        return transactionNodeRecordVo;
    }
}
