/*
 * Forwards saves and updates of transaction node records to the injected record API. Each method
 * builds a new request DTO, copies matching properties between it and the VO, then replaces one
 * object-valued business field with its JSON text. The API response then goes through
 * CommonUtils.checkResponse. Saving sends the business parameters and returns the id taken from
 * the checked response, while modifying sends the business result and returns nothing.
 */
package com.brasanor.cube.module.track.service.impl;

import com.alibaba.fastjson.JSON;
import com.brasanor.cube.center.track.api.ITransactionNodeRecordApi;
import com.brasanor.cube.center.track.api.dto.request.TransactionNodeRecordReqDto;
import com.brasanor.cube.component.track.commons.utils.CommonUtils;
import com.brasanor.cube.component.track.commons.vo.TransactionNodeRecordVo;
import com.brasanor.cube.module.track.service.ITransactionNodeRecordOptService;
import com.brasanor.cube.utils.bean.CubeBeanUtils;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * 事务节点记录操作
 * </p>
 *
 */ 
@Service
public class TransactionNodeRecordOptServiceImpl implements ITransactionNodeRecordOptService {

    @Resource
    private ITransactionNodeRecordApi transactionNodeRecordApiImpl;

    @Override
    public Long saveTransactionNodeRecord(TransactionNodeRecordVo transactionNodeRecordVo) {
        TransactionNodeRecordReqDto recordReqDto = new TransactionNodeRecordReqDto();
        CubeBeanUtils.copyProperties(recordReqDto, transactionNodeRecordVo);
        // The JSON string overwrites whatever property copying put in bizParams. Only bizParams is
        // serialized on save, and bizResult is left as copied.
        recordReqDto.setBizParams(JSON.toJSONString(transactionNodeRecordVo.getBizParams()));
        return CommonUtils.checkResponse(transactionNodeRecordApiImpl.addTransactionNodeRecord(recordReqDto));
    }

    @Override
    public void modifyTransactionNodeRecord(TransactionNodeRecordVo transactionNodeRecordVo) {
        TransactionNodeRecordReqDto recordReqDto = new TransactionNodeRecordReqDto();
        CubeBeanUtils.copyProperties(recordReqDto, transactionNodeRecordVo);
        // On update only bizResult is serialized, and bizParams keeps the copied value. The
        // checked response value is discarded.
        recordReqDto.setBizResult(JSON.toJSONString(transactionNodeRecordVo.getBizResult()));
        CommonUtils.checkResponse(transactionNodeRecordApiImpl.modifyTransactionNodeRecord(recordReqDto));
    }
}
