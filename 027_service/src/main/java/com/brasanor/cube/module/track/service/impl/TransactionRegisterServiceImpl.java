/*
 * Registers and updates transactions through the injected transaction API, in the same pattern as
 * node registration. Each call fills a new request DTO by property copying from the VO and runs
 * the API response through CommonUtils.checkResponse. On registration the checked response must
 * yield a non-null id, which is set on the passed-in VO before that same object is returned.
 * Modification sends the copied DTO and ignores the checked result.
 */
package com.brasanor.cube.module.track.service.impl;

import com.brasanor.cube.center.track.api.ITransactionApi;
import com.brasanor.cube.center.track.api.dto.request.TransactionReqDto;
import com.brasanor.cube.component.track.commons.exception.TransactionException;
import com.brasanor.cube.component.track.commons.exception.TransactionExceptionCode;
import com.brasanor.cube.component.track.commons.utils.CommonUtils;
import com.brasanor.cube.component.track.commons.vo.TransactionVo;
import com.brasanor.cube.module.track.service.ITransactionRegisterService;
import com.brasanor.cube.utils.bean.CubeBeanUtils;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * 事务注册处理
 * </p>
 *
 */ 
@Service
public class TransactionRegisterServiceImpl implements ITransactionRegisterService {

    @Resource
    private ITransactionApi transactionApiImpl;

    @Override
    public TransactionVo registerTransaction(TransactionVo transactionVo) {
        TransactionReqDto transactionReqDto = new TransactionReqDto();
        CubeBeanUtils.copyProperties(transactionReqDto, transactionVo);
        Long registerId = CommonUtils.checkResponse(transactionApiImpl.addTransaction(transactionReqDto));
        // Fail fast with REGISTER_RESULT_NULL rather than hand back a transaction lacking the id
        // that later updates rely on.
        if(registerId == null){
            throw new TransactionException(TransactionExceptionCode.REGISTER_RESULT_NULL);
        }
        // The id is stored on the caller's object, not on a copy.
        transactionVo.setId(registerId);
        return transactionVo;
    }

    @Override
    public void modifyTransaction(TransactionVo transactionVo) {
        TransactionReqDto transactionReqDto = new TransactionReqDto();
        CubeBeanUtils.copyProperties(transactionReqDto, transactionVo);
        // Only the check is applied, and nothing is returned.
        CommonUtils.checkResponse(transactionApiImpl.modifyTransaction(transactionReqDto));
    }
}
