/*
 * Service for transaction node flow records built on TransactionNodeRecordDas. Writes copy a
 * request DTO onto a fresh entity through DtoHelper, and reads copy entities into new response
 * DTOs. Besides single, paged and comma-list operations, queryByReqDto runs an unpaged
 * MyBatis-Plus query built from the request's fields and refuses one with no conditions. No state
 * is shared except the DAS.
 */
package com.brasanor.cube.center.track.biz.service.impl;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.brasanor.cube.center.track.api.dto.request.TransactionNodeRecordReqDto;
import com.brasanor.cube.center.track.api.dto.response.TransactionNodeRecordRespDto;
import com.brasanor.cube.center.track.biz.service.ITransactionNodeRecordService;
import com.brasanor.cube.center.track.dao.das.TransactionNodeRecordDas;
import com.brasanor.cube.center.track.dao.eo.TransactionNodeRecordEo;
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
 * 交易节点流转记录明细服务实现
 * </p>
 */
@Service
public class TransactionNodeRecordServiceImpl implements ITransactionNodeRecordService {


    @Resource
    private TransactionNodeRecordDas transactionNodeRecordDas;

    @Override
    public Long addTransactionNodeRecord(TransactionNodeRecordReqDto addReqDto) {

        TransactionNodeRecordEo transactionNodeRecordEo = new TransactionNodeRecordEo();
        DtoHelper.dto2Eo(addReqDto, transactionNodeRecordEo);

        transactionNodeRecordDas.insert(transactionNodeRecordEo);
        // The id comes from the entity after insert, so it depends on the DAS writing the
        // generated key back onto it.
        return transactionNodeRecordEo.getId();
    }

    @Override
    public void modifyTransactionNodeRecord(TransactionNodeRecordReqDto modifyReqDto) {
        TransactionNodeRecordEo transactionNodeRecordEo = new TransactionNodeRecordEo();
        DtoHelper.dto2Eo(modifyReqDto, transactionNodeRecordEo);

        // Which columns are written and which row is matched is left to updateSelective. This
        // method only supplies the entity filled from the request.
        transactionNodeRecordDas.updateSelective(transactionNodeRecordEo);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void removeTransactionNodeRecord(String ids, Long instanceId) {
        // Each comma-separated token is parsed and deleted in turn. "5,9," yields two deletes
        // because split drops trailing empty tokens, while "5,,9" fails on the empty token and the
        // whole transaction rolls back.
        String[] removeIds = ids.split(",");
        for (String id : removeIds) {
            transactionNodeRecordDas.logicDeleteById(Long.valueOf(id));
        }
    }

    @Override
    public TransactionNodeRecordRespDto queryById(Long id) {
        TransactionNodeRecordEo transactionNodeRecordEo = transactionNodeRecordDas.selectByPrimaryKey(id);
        TransactionNodeRecordRespDto transactionNodeRecordRespDto = new TransactionNodeRecordRespDto();
        DtoHelper.eo2Dto(transactionNodeRecordEo, transactionNodeRecordRespDto);
        return transactionNodeRecordRespDto;
    }

    @Override
    public PageInfo<TransactionNodeRecordRespDto> queryByPage(String filter, Integer pageNum, Integer pageSize) {
        TransactionNodeRecordReqDto transactionNodeRecordReqDto = JSON.parseObject(filter, TransactionNodeRecordReqDto.class);

        TransactionNodeRecordEo transactionNodeRecordEo = new TransactionNodeRecordEo();
        DtoHelper.dto2Eo(transactionNodeRecordReqDto, transactionNodeRecordEo);

        PageInfo<TransactionNodeRecordEo> eoPageInfo = transactionNodeRecordDas.selectPage(transactionNodeRecordEo, pageNum, pageSize);
        PageInfo<TransactionNodeRecordRespDto> dtoPageInfo = new PageInfo<>();
        // Copies paging totals onto the DTO page but skips list, which is rebuilt with DTOs below,
        // and navigatepageNums.
        CubeBeanUtils.copyProperties(dtoPageInfo, eoPageInfo, "list", "navigatepageNums");

        List<TransactionNodeRecordRespDto> dtoList = new ArrayList<>();
        DtoHelper.eoList2DtoList(eoPageInfo.getList(), dtoList, TransactionNodeRecordRespDto.class);
        dtoPageInfo.setList(dtoList);
        return dtoPageInfo;
    }

    @Override
    public List<TransactionNodeRecordRespDto> queryByReqDto(TransactionNodeRecordReqDto recordReqDto) {
        TransactionNodeRecordEo transactionNodeRecordEo = new TransactionNodeRecordEo();
        DtoHelper.dto2Eo(recordReqDto, transactionNodeRecordEo);
        // Wrappers.query takes the entity's set fields as its conditions, so every filter comes
        // from the request DTO.
        QueryWrapper<TransactionNodeRecordEo> queryWrapper = Wrappers.query(transactionNodeRecordEo);
        // With no condition the select would return every row, so an empty request is refused with
        // a BizException coded "-1".
        if (queryWrapper.isEmptyOfWhere()) {
            throw new BizException("-1", "更新条件不允许为空");
        }
        List<TransactionNodeRecordEo> transactionNodeRecordEos = transactionNodeRecordDas.getMapper().selectList(queryWrapper);
        List<TransactionNodeRecordRespDto> nodeRecordRespDtos = new ArrayList<>();
        // The loaded entities are copied into new response DTOs of the given class.
        CubeBeanUtils.copyCollection(nodeRecordRespDtos, transactionNodeRecordEos, TransactionNodeRecordRespDto.class);

        return nodeRecordRespDtos;
    }
}
