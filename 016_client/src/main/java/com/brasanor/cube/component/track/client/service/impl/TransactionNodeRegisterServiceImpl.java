/*
 * Registers and updates transaction nodes, either through ITransactionNodeApi or by handing the VO
 * to TrackDataCollector. Synchronous calls copy the VO into a TransactionNodeReqDto and check the
 * response with CommonUtils.checkResponse. Registration then writes the server-assigned id back
 * into the same VO and returns it. Asynchronous calls give the VO a locally generated id when it
 * has none, tag it with a TN_ FeatureExecutorMethodType and pass it to featureCollect; this class
 * makes no remote call on that path.
 */
package com.brasanor.cube.component.track.client.service.impl;

import com.brasanor.cube.center.track.api.ITransactionNodeApi;
import com.brasanor.cube.center.track.api.dto.request.TransactionNodeReqDto;
import com.brasanor.cube.component.track.client.collector.TrackDataCollector;
import com.brasanor.cube.component.track.client.exception.TransactionException;
import com.brasanor.cube.component.track.client.exception.TransactionExceptionCode;
import com.brasanor.cube.component.track.client.executor.constant.FeatureExecutorMethodType;
import com.brasanor.cube.component.track.client.service.ITransactionNodeRegisterService;
import com.brasanor.cube.component.track.client.vo.CommonUtils;
import com.brasanor.cube.component.track.client.vo.TransactionNodeVo;
import com.brasanor.cube.utils.bean.CubeBeanUtils;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * 交易节点注册接口服务
 *
 */
@Service
public class TransactionNodeRegisterServiceImpl implements ITransactionNodeRegisterService {
    /**
     * 交易节点接口
     */
    @Resource
    private ITransactionNodeApi transactionNodeApi;
    /**
     * 交易追踪数据采集器
     */
    @Resource
    private TrackDataCollector trackDataCollector;

    @Override
    public TransactionNodeVo registerTransactionNode(TransactionNodeVo transactionNodeVo) {
        TransactionNodeReqDto reqDto = new TransactionNodeReqDto();
        CubeBeanUtils.copyProperties(reqDto, transactionNodeVo);
        Long registerId = CommonUtils.checkResponse(transactionNodeApi.addTransactionNode(reqDto));
        // A register call that yields no id counts as a failure and raises TransactionException
        // with REGISTER_RESULT_NULL, instead of returning a VO without an id.
        if (registerId == null) {
            throw new TransactionException(TransactionExceptionCode.REGISTER_RESULT_NULL);
        }
        // The caller's VO is mutated and returned, so the object that was passed in carries the
        // new id afterwards.
        transactionNodeVo.setId(registerId);
        return transactionNodeVo;
    }

    @Override
    public void modifyTransactionNode(TransactionNodeVo transactionNodeVo) {
        TransactionNodeReqDto reqDto = new TransactionNodeReqDto();
        CubeBeanUtils.copyProperties(reqDto, transactionNodeVo);
        // The response is only checked, and any value it carries is discarded.
        CommonUtils.checkResponse(transactionNodeApi.modifyTransactionNode(reqDto));
    }

    @Override
    public TransactionNodeVo asyncRegisterTransactionNode(TransactionNodeVo transactionNodeVo) {
        // Generating the id here lets the returned VO carry an id although no server call is made;
        // an id that is already set is left unchanged.
        if (transactionNodeVo.getId() == null) {
            transactionNodeVo.setId(transactionNodeVo.idGenerator());
        }
        transactionNodeVo.setFeatureExecutorMethodType(FeatureExecutorMethodType.TN_SAVE_API);
        trackDataCollector.featureCollect(transactionNodeVo);
        return transactionNodeVo;
    }

    @Override
    public void asyncModifyTransactionNode(TransactionNodeVo transactionNodeVo) {
        transactionNodeVo.setFeatureExecutorMethodType(FeatureExecutorMethodType.TN_MODIFY_API);
        trackDataCollector.featureCollect(transactionNodeVo);
    }
}
