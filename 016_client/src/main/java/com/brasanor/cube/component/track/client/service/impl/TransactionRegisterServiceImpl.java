/*
 * Registers and updates transactions, either directly through ITransactionApi or by handing a
 * tagged TransactionVo to TrackDataCollector. The synchronous register copies the VO into a
 * TransactionReqDto, requires a non-null id from the checked response and writes that id back into
 * the VO. The asynchronous register assigns ids locally, including the overall transaction id, and
 * then tags the VO with TT_SAVE_API before featureCollect. The asynchronous modify only tags it
 * with TT_MODIFY_API.
 */
package com.brasanor.cube.component.track.client.service.impl;

import com.brasanor.cube.center.track.api.ITransactionApi;
import com.brasanor.cube.center.track.api.dto.request.TransactionReqDto;
import com.brasanor.cube.component.track.client.collector.TrackDataCollector;
import com.brasanor.cube.component.track.client.exception.TransactionException;
import com.brasanor.cube.component.track.client.exception.TransactionExceptionCode;
import com.brasanor.cube.component.track.client.executor.constant.FeatureExecutorMethodType;
import com.brasanor.cube.component.track.client.service.ITransactionRegisterService;
import com.brasanor.cube.component.track.client.vo.CommonUtils;
import com.brasanor.cube.component.track.client.vo.TransactionVo;
import com.brasanor.cube.utils.bean.CubeBeanUtils;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * 交易注册接口服务
 *
 */
@Service
public class TransactionRegisterServiceImpl implements ITransactionRegisterService {
    /**
     * 交易接口
     */
    @Resource
    private ITransactionApi transactionApi;
    /**
     * 交易追踪数据采集器
     */
    @Resource
    private TrackDataCollector trackDataCollector;

    @Override
    public TransactionVo registerTransaction(TransactionVo transactionVo) {
        TransactionReqDto reqDto = new TransactionReqDto();
        CubeBeanUtils.copyProperties(reqDto, transactionVo);
        Long registerId = CommonUtils.checkResponse(transactionApi.addTransaction(reqDto));
        // A null id from the add response raises TransactionException with REGISTER_RESULT_NULL,
        // so a VO returned here always has an id set.
        if (registerId == null) {
            throw new TransactionException(TransactionExceptionCode.REGISTER_RESULT_NULL);
        }
        transactionVo.setId(registerId);
        return transactionVo;
    }

    @Override
    public void modifyTransaction(TransactionVo transactionVo) {
        TransactionReqDto reqDto = new TransactionReqDto();
        CubeBeanUtils.copyProperties(reqDto, transactionVo);
        // The checked response value is not used, and a successful modify leaves the VO untouched.
        CommonUtils.checkResponse(transactionApi.modifyTransaction(reqDto));
    }

    @Override
    public TransactionVo asyncRegisterTransaction(TransactionVo transactionVo) {
        // A transaction without an overall transaction id gets new ids; the same generated
        // value becomes both its id and its overall id, marking it as the top of its chain.
        if (transactionVo.getOverTransactionId() == null) {
            // In this branch any id already on the VO is overwritten. For example, if idGenerator
            // returns 42, both id and overTransactionId become 42.
            Long id = transactionVo.idGenerator();
            // When an overall transaction id is already present, the VO's own id is kept if given,
            // and generated otherwise.
            transactionVo.setId(id);
            transactionVo.setOverTransactionId(id);
        } else if (transactionVo.getId() == null) {
            // For example, with overTransactionId 42 and no id, a fresh value such as 57 becomes
            // the id while overTransactionId stays 42.
            transactionVo.setId(transactionVo.idGenerator());
        }
        transactionVo.setFeatureExecutorMethodType(FeatureExecutorMethodType.TT_SAVE_API);
        // The VO is tagged before featureCollect so that the collected object already names
        // TT_SAVE_API; the same instance is then returned with its ids filled.
        trackDataCollector.featureCollect(transactionVo);
        return transactionVo;
    }

    @Override
    public void asyncModifyTransaction(TransactionVo transactionVo) {
        transactionVo.setFeatureExecutorMethodType(FeatureExecutorMethodType.TT_MODIFY_API);
        trackDataCollector.featureCollect(transactionVo);
    }
}
