/*
 * Keeps the retry log of transactions: each write method copies a request DTO into a
 * TransactionRetryLogEo with DtoHelper and hands it to TransactionRetryLogDas, and each read
 * converts the returned entities back into response DTOs the same way. The lookup by node record
 * locks its rows, so it belongs inside a caller's transaction. The lookup by application returns
 * only entries still in the RT_APPLY status.
 */
package com.brasanor.cube.center.track.biz.service.impl;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.brasanor.cube.center.track.api.dto.request.TransactionRetryLogReqDto;
import com.brasanor.cube.center.track.api.dto.response.TransactionRetryLogRespDto;
import com.brasanor.cube.center.track.biz.service.ITransactionRetryLogService;
import com.brasanor.cube.center.track.dao.das.TransactionRetryLogDas;
import com.brasanor.cube.center.track.dao.eo.TransactionRetryLogEo;
import com.brasanor.cube.commons.dto.DtoHelper;
import com.brasanor.cube.component.track.commons.constant.TransactionRetryLogStatusEnum;
import com.brasanor.cube.utils.bean.CubeBeanUtils;
import com.github.pagehelper.PageInfo;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>
 * 事务重试日志表 服务实现类
 * </p>
 *
 */
@Service
public class TransactionRetryLogServiceImpl implements ITransactionRetryLogService {

    /**
     * Data access object behind every read and write in this service; queryByNodeRecordId also
     * goes through its underlying mapper directly.
     */
    @Resource
    private TransactionRetryLogDas transactionRetryLogDas;


    @Override
    public Long addTransactionRetryLog(TransactionRetryLogReqDto addReqDto) {
        TransactionRetryLogEo transactionRetryLogEo = new TransactionRetryLogEo();
        DtoHelper.dto2Eo(addReqDto,transactionRetryLogEo);
        transactionRetryLogDas.insert(transactionRetryLogEo);
        // The id is read back from the entity after the insert, so the caller gets whatever value
        // the insert leaves on it.
        return transactionRetryLogEo.getId();
    }

    @Override
    public void modifyTransactionRetryLog(TransactionRetryLogReqDto modifyReqDto) {
        TransactionRetryLogEo transactionRetryLogEo = new TransactionRetryLogEo();
        DtoHelper.dto2Eo(modifyReqDto,transactionRetryLogEo);
        // The DTO's contents, as copied by DtoHelper, are the only input to the update; no
        // existing row is read first.
        transactionRetryLogDas.updateSelective(transactionRetryLogEo);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void removeTransactionRetryLog(String ids, Long instanceId) {
        // ids is a comma-separated list, and split drops trailing empty parts, so "4,7," deletes 4
        // and 7. An inner gap such as "4,,7" makes Long.valueOf throw NumberFormatException on the
        // empty part, and the transaction then rolls back the delete of 4.
        String[] removeIds = ids.split(",");
        for (String id : removeIds) {
            transactionRetryLogDas.logicDeleteById(Long.valueOf(id));
        }
    }

    @Override
    public TransactionRetryLogRespDto queryById(Long id) {
        TransactionRetryLogEo transactionRetryLogEo = transactionRetryLogDas.selectByPrimaryKey(id);
        TransactionRetryLogRespDto transactionRetryLogRespDto = new TransactionRetryLogRespDto();
        DtoHelper.eo2Dto(transactionRetryLogEo, transactionRetryLogRespDto);
        return transactionRetryLogRespDto;
    }

    @Override
    public List<TransactionRetryLogRespDto> queryByNodeRecordId(Long nodeRecordId) {
        TransactionRetryLogEo transactionRetryLogEo = new TransactionRetryLogEo();
        transactionRetryLogEo.setNodeRecordId(nodeRecordId);
        // Builds the condition from the entity's non-null fields, so only node_record_id is
        // matched. A null nodeRecordId leaves no condition. The rows are read for update: inside the
        // caller's transaction a concurrent retry of the same record waits until this one commits.
        QueryWrapper<TransactionRetryLogEo> queryWrapper = Wrappers.query(transactionRetryLogEo).last("for update");
        // Runs the locking wrapper through the DAS's mapper and collects every matching row, with
        // no paging.
        List<TransactionRetryLogEo> transactionRetryLogEos = transactionRetryLogDas.getMapper().selectList(queryWrapper);
        List<TransactionRetryLogRespDto> dtoList = new ArrayList<>();
        DtoHelper.eoList2DtoList(transactionRetryLogEos,dtoList, TransactionRetryLogRespDto.class);
        return dtoList;
    }

    @Override
    public PageInfo<TransactionRetryLogRespDto> queryByPage(String filter, Integer pageNum, Integer pageSize) {
        TransactionRetryLogReqDto transactionRetryLogReqDto =  JSON.parseObject(filter, TransactionRetryLogReqDto.class);
        TransactionRetryLogEo transactionRetryLogEo = new TransactionRetryLogEo();
        DtoHelper.dto2Eo(transactionRetryLogReqDto, transactionRetryLogEo);
        PageInfo<TransactionRetryLogEo> eoPageInfo = transactionRetryLogDas.selectPage(transactionRetryLogEo, pageNum, pageSize);
        PageInfo<TransactionRetryLogRespDto> dtoPageInfo = new PageInfo<TransactionRetryLogRespDto>();
        // Paging fields other than list and navigatepageNums pass between the two page objects.
        // The list is rebuilt below because its elements change from entities to DTOs.
        CubeBeanUtils.copyProperties(dtoPageInfo, eoPageInfo,"list","navigatepageNums");
        List<TransactionRetryLogRespDto> dtoList = new ArrayList<>();
        DtoHelper.eoList2DtoList(eoPageInfo.getList(),dtoList,TransactionRetryLogRespDto.class);
        dtoPageInfo.setList(dtoList);
        return dtoPageInfo;
    }

    @Override
    public List<TransactionRetryLogRespDto> queryByApplicationName(String applicationName) {
        TransactionRetryLogEo transactionRetryLogEo = new TransactionRetryLogEo();
        transactionRetryLogEo.setNodeApiApplication(applicationName);
        // Filters on the application and the RT_APPLY status code together, so entries in any
        // other status are left out.
        transactionRetryLogEo.setRetryStatus(TransactionRetryLogStatusEnum.RT_APPLY.code);
        // The arguments 1 and 1000 go to the DAS along with the example entity, so one call
        // returns at most the first 1000 pending entries rather than all of them.
        List<TransactionRetryLogEo> eoPageInfo = transactionRetryLogDas.select(transactionRetryLogEo, 1,1000);
        List<TransactionRetryLogRespDto> dtoList = new ArrayList<>();
        DtoHelper.eoList2DtoList(eoPageInfo,dtoList,TransactionRetryLogRespDto.class);
        return dtoList;
    }
}
