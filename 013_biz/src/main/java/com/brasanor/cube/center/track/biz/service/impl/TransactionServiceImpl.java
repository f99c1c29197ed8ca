/*
 * Stores transaction records through TransactionDas, using the same DTO-to-entity conversions as
 * the other services for updates, logical deletes, lookups and paged queries. Creation is the one
 * step with its own logic: a transaction that names no over-transaction gets an id built from the
 * request's tenant code and the worker id, and becomes its own over-transaction.
 */
package com.brasanor.cube.center.track.biz.service.impl;

import com.alibaba.fastjson.JSON;
import com.brasanor.app.ServiceContext;
import com.brasanor.cube.center.track.api.dto.request.TransactionReqDto;
import com.brasanor.cube.center.track.api.dto.response.TransactionRespDto;
import com.brasanor.cube.center.track.biz.service.ITransactionNodeService;
import com.brasanor.cube.center.track.biz.service.ITransactionService;
import com.brasanor.cube.center.track.dao.das.TransactionDas;
import com.brasanor.cube.center.track.dao.eo.TransactionEo;
import com.brasanor.cube.commons.dto.DtoHelper;
import com.brasanor.cube.utils.bean.CubeBeanUtils;
import com.brasanor.util.IdGenrator;
import com.github.pagehelper.PageInfo;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>
 * 事务表 服务实现类
 * </p>
 *
 */
@Service
public class TransactionServiceImpl implements ITransactionService {

    @Resource
    private TransactionDas transactionDas;
    @Resource
    private ITransactionNodeService transactionNodeService;

    @Override
    public Long addTransaction(TransactionReqDto addReqDto) {
        TransactionEo transactionEo = new TransactionEo();
        DtoHelper.dto2Eo(addReqDto,transactionEo);
        // With no over-transaction given, one generated id fills both fields, so the new row is
        // the root of its own chain: if nextId returned 9001, id and overTransactionId would both
        // be 9001. When the DTO names an over-transaction, the id is whatever the DTO or the
        // insert supplies.
        if(transactionEo.getOverTransactionId() == null){
            Long id = getId();
            transactionEo.setId(id);
            transactionEo.setOverTransactionId(id);
        }
        transactionDas.insert(transactionEo);
        return transactionEo.getId();
    }

    @Override
    public void modifyTransaction(TransactionReqDto modifyReqDto) {
        TransactionEo transactionEo = new TransactionEo();
        DtoHelper.dto2Eo(modifyReqDto,transactionEo);
        transactionDas.updateSelective(transactionEo);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void removeTransaction(String ids, Long instanceId) {
        // Same splitting rules as the retry log removal: trailing commas are ignored, and an empty
        // or non-numeric part throws, which rolls back the whole loop.
        String[] removeIds = ids.split(",");
        for (String id : removeIds) {
            transactionDas.logicDeleteById(Long.valueOf(id));
        }
    }

    @Override
    public TransactionRespDto queryById(Long id) {
        TransactionEo transactionEo = transactionDas.selectByPrimaryKey(id);
        TransactionRespDto transactionRespDto = new TransactionRespDto();
        DtoHelper.eo2Dto(transactionEo, transactionRespDto);
        transactionNodeService.queryById(id);
        return transactionRespDto;
    }


    @Override
    public PageInfo<TransactionRespDto> queryByPage(String filter, Integer pageNum, Integer pageSize) {
        TransactionReqDto transactionReqDto =  JSON.parseObject(filter, TransactionReqDto.class);
        TransactionEo transactionEo = new TransactionEo();
        DtoHelper.dto2Eo(transactionReqDto, transactionEo);
        PageInfo<TransactionEo> eoPageInfo = transactionDas.selectPage(transactionEo, pageNum, pageSize);
        PageInfo<TransactionRespDto> dtoPageInfo = new PageInfo<TransactionRespDto>();
        // Copies paging metadata while leaving out list and navigatepageNums; the list is
        // converted from entities to DTOs separately.
        CubeBeanUtils.copyProperties(dtoPageInfo, eoPageInfo,"list","navigatepageNums");
        List<TransactionRespDto> dtoList = new ArrayList<>();
        DtoHelper.eoList2DtoList(eoPageInfo.getList(),dtoList,TransactionRespDto.class);
        dtoPageInfo.setList(dtoList);
        return dtoPageInfo;
    }

    private Long getId(){
        // The tenant code comes from the current request's ServiceContext, so the generated id
        // depends on the tenant of the request being served.
        Long tenantCode = ServiceContext.getContext().getRequestTenantCode();
        Long workerId = IdGenrator.getWorkerId();
        return IdGenrator.nextId(workerId, tenantCode);
    }
}
