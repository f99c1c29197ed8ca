/*
 * Registers and updates transaction nodes through the injected node API. Both methods copy the
 * VO's properties into a fresh request DTO and pass the API response through
 * CommonUtils.checkResponse. Registration writes the returned id onto the caller's own VO and
 * returns that same instance, so the argument is changed in place rather than copied. A null id
 * stops registration with a TransactionException.
 */
package com.brasanor.cube.module.track.service.impl;

import com.brasanor.cube.center.track.api.ITransactionNodeApi;
import com.brasanor.cube.center.track.api.dto.request.TransactionNodeReqDto;
import com.brasanor.cube.component.track.commons.exception.TransactionException;
import com.brasanor.cube.component.track.commons.exception.TransactionExceptionCode;
import com.brasanor.cube.component.track.commons.utils.CommonUtils;
import com.brasanor.cube.component.track.commons.vo.TransactionNodeVo;
import com.brasanor.cube.module.track.service.ITransactionNodeRegisterService;
import com.brasanor.cube.utils.bean.CubeBeanUtils;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * 事务节点注册处理
 * </p>
 *
 */ 
@Service
public class TransactionNodeRegisterServiceImpl implements ITransactionNodeRegisterService {

    @Resource
    private ITransactionNodeApi transactionNodeApiImpl;

    @Override
    public TransactionNodeVo registerTransactionNode(TransactionNodeVo transactionNodeVo) {
        TransactionNodeReqDto nodeReqDto = new TransactionNodeReqDto();
        CubeBeanUtils.copyProperties(nodeReqDto, transactionNodeVo);
        Long registerId = CommonUtils.checkResponse(transactionNodeApiImpl.addTransactionNode(nodeReqDto));
        // A null id would leave the node without a key, so registration fails with
        // REGISTER_RESULT_NULL instead of returning a VO with no id.
        if(registerId == null){
            throw new TransactionException(TransactionExceptionCode.REGISTER_RESULT_NULL);
        }
        // The argument is mutated, so callers that kept a reference to it also see the new id.
        transactionNodeVo.setId(registerId);
        return transactionNodeVo;
    }

    @Override
    public void modifyTransactionNode(TransactionNodeVo transactionNodeVo) {
        TransactionNodeReqDto nodeReqDto = new TransactionNodeReqDto();
        CubeBeanUtils.copyProperties(nodeReqDto, transactionNodeVo);
        // The checked response value is not used, and the VO is not updated from it.
        CommonUtils.checkResponse(transactionNodeApiImpl.modifyTransactionNode(nodeReqDto));
    }
}
