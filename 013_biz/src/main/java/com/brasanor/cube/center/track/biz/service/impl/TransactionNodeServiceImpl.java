/*
 * Service for transaction nodes, where DtoHelper maps between DTOs and TransactionNodeEo and
 * TransactionNodeDas does all persistence. Single writes and reads handle one entity, and removal
 * parses a comma list inside one transaction. Paging maps an entity page to a DTO page.
 * queryByReqDto lists every node matching the request's set fields and refuses a request that sets
 * none.
 */
package com.brasanor.cube.center.track.biz.service.impl;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.brasanor.cube.center.track.api.dto.request.TransactionNodeReqDto;
import com.brasanor.cube.center.track.api.dto.response.TransactionNodeRespDto;
import com.brasanor.cube.center.track.biz.service.ITransactionNodeService;
import com.brasanor.cube.center.track.dao.das.TransactionNodeDas;
import com.brasanor.cube.center.track.dao.eo.TransactionNodeEo;
import com.brasanor.cube.commons.dto.DtoHelper;
import com.brasanor.cube.commons.exceptions.BizException;
import com.brasanor.cube.utils.bean.CubeBeanUtils;
import com.github.pagehelper.PageInfo;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>
 * 交易节点服务实现
 * </p>
 */
@Service
public class TransactionNodeServiceImpl implements ITransactionNodeService {


    @Resource
    private TransactionNodeDas transactionNodeDas;

    @Override
    public Long addTransactionNode(TransactionNodeReqDto addReqDto) {

        TransactionNodeEo transactionNodeEo = new TransactionNodeEo();
        DtoHelper.dto2Eo(addReqDto, transactionNodeEo);

        transactionNodeDas.insert(transactionNodeEo);
        // Returns the id found on the entity once insert has run. It is null if the DAS leaves it
        // unset.
        return transactionNodeEo.getId();
    }

    @Override
    public void modifyTransactionNode(TransactionNodeReqDto modifyReqDto) {
        TransactionNodeEo transactionNodeEo = new TransactionNodeEo();
        DtoHelper.dto2Eo(modifyReqDto, transactionNodeEo);

        transactionNodeDas.updateSelective(transactionNodeEo);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void removeTransactionNode(String ids, Long instanceId) {
        // With ids "4,8" both rows are logically deleted together. A non-numeric token throws
        // NumberFormatException and rolls back the earlier deletes, and a null ids throws before
        // any delete.
        String[] removeIds = ids.split(",");
        for (String id : removeIds) {
            transactionNodeDas.logicDeleteById(Long.valueOf(id));
        }
    }

    @Override
    public TransactionNodeRespDto queryById(Long id) {
        // The response is always a new DTO filled from whatever the primary-key lookup returned.
        TransactionNodeEo transactionNodeEo = transactionNodeDas.selectByPrimaryKey(id);
        TransactionNodeRespDto transactionNodeRespDto = new TransactionNodeRespDto();
        DtoHelper.eo2Dto(transactionNodeEo, transactionNodeRespDto);
        return transactionNodeRespDto;
    }

    @Override
    public PageInfo<TransactionNodeRespDto> queryByPage(String filter, Integer pageNum, Integer pageSize) {
        // filter is a JSON object parsed into the request DTO. Its fields are copied onto the
        // example entity, which goes to selectPage with pageNum and pageSize.
        TransactionNodeReqDto transactionNodeReqDto = JSON.parseObject(filter, TransactionNodeReqDto.class);

        TransactionNodeEo transactionNodeEo = new TransactionNodeEo();
        DtoHelper.dto2Eo(transactionNodeReqDto, transactionNodeEo);

        PageInfo<TransactionNodeEo> eoPageInfo = transactionNodeDas.selectPage(transactionNodeEo, pageNum, pageSize);
        PageInfo<TransactionNodeRespDto> dtoPageInfo = new PageInfo<>();
        CubeBeanUtils.copyProperties(dtoPageInfo, eoPageInfo, "list", "navigatepageNums");

        List<TransactionNodeRespDto> dtoList = new ArrayList<>();
        DtoHelper.eoList2DtoList(eoPageInfo.getList(), dtoList, TransactionNodeRespDto.class);
        dtoPageInfo.setList(dtoList);
        return dtoPageInfo;
    }

    @Override
    public List<TransactionNodeRespDto> queryByReqDto(TransactionNodeReqDto recordReqDto) {
        TransactionNodeEo transactionNodeRecordEo = new TransactionNodeEo();
        DtoHelper.dto2Eo(recordReqDto, transactionNodeRecordEo);
        // The wrapper's only conditions come from the entity's set fields, so isEmptyOfWhere is
        // true when the request sets none. Throwing then keeps selectList from reading the whole
        // table.
        QueryWrapper<TransactionNodeEo> queryWrapper = Wrappers.query(transactionNodeRecordEo);
        if (queryWrapper.isEmptyOfWhere()){
            throw new BizException("-1","更新条件不允许为空");
        }
        List<TransactionNodeEo> transactionNodeRecordEos = transactionNodeDas.getMapper().selectList(queryWrapper);
        List<TransactionNodeRespDto> nodeRecordRespDtos = new ArrayList<>();
        // Mapping into response DTOs happens after the full unpaged list is loaded.
        CubeBeanUtils.copyCollection(nodeRecordRespDtos,transactionNodeRecordEos, TransactionNodeRespDto.class);

        return nodeRecordRespDtos;
    }
}
