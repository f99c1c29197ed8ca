/*
 * Serves open-API call logs. It does CRUD through PcpOpenapiLogDas, converting between DTOs and
 * entities with DtoHelper, and runs paged queries over a system API log view that also fills a
 * nested open-API DTO. addPcpOpenapiLogRetryLog builds a node retry request from a log entry and
 * its node. It then checks for an unfinished retry of the same node record both before and after
 * inserting through ITransactionRetryLogService. A duplicate found by either check raises
 * BizException.
 */
package com.brasanor.cube.center.track.biz.service.impl;

import cn.hutool.core.util.ObjectUtil;

import com.alibaba.fastjson.JSON;
import com.brasanor.cube.center.track.api.dto.request.PcpOpenapiLogReqDto;
import com.brasanor.cube.center.track.api.dto.request.PcpSystemApiLogReqDto;
import com.brasanor.cube.center.track.api.dto.request.TransactionRetryLogReqDto;
import com.brasanor.cube.center.track.api.dto.response.PcpOpenapiLogRespDto;
import com.brasanor.cube.center.track.api.dto.response.PcpOpenapiRespDto;
import com.brasanor.cube.center.track.api.dto.response.PcpSystemApiLogRespDto;
import com.brasanor.cube.center.track.api.dto.response.TransactionNodeRespDto;
import com.brasanor.cube.center.track.api.dto.response.TransactionRetryLogRespDto;
import com.brasanor.cube.center.track.biz.service.IPcpOpenapiLogService;
import com.brasanor.cube.center.track.biz.service.ITransactionRetryLogService;
import com.brasanor.cube.center.track.dao.das.PcpOpenapiLogDas;
import com.brasanor.cube.center.track.dao.eo.PcpOpenapiLogEo;
import com.brasanor.cube.center.track.dao.vo.PcpSystemApiLogVo;
import com.brasanor.cube.commons.dto.DtoHelper;
import com.brasanor.cube.commons.exceptions.BizException;
import com.brasanor.cube.component.track.commons.constant.TransactionRetryLogRetryTypeEnum;
import com.brasanor.cube.component.track.commons.constant.TransactionRetryLogStatusEnum;
import com.brasanor.cube.utils.DateUtil;
import com.brasanor.cube.utils.bean.CubeBeanUtils;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service
public class PcpOpenapiLogServiceImpl implements IPcpOpenapiLogService {

    @Resource
    private PcpOpenapiLogDas pcpOpenapiLogDas;

    @Resource
    private ITransactionRetryLogService transactionRetryLogService;

    @Override
    public Long addPcpOpenapiLog(PcpOpenapiLogReqDto addReqDto) {
        PcpOpenapiLogEo pcpOpenapiLogEo = new PcpOpenapiLogEo();
        DtoHelper.dto2Eo(addReqDto, pcpOpenapiLogEo);
        pcpOpenapiLogDas.insert(pcpOpenapiLogEo);
        // Returns the id the insert writes back onto the entity.
        return pcpOpenapiLogEo.getId();
    }

    /**
     * 新增 PcpOpenapiLog 重试记录
     *
     * @param openapiLogRespDto
     * @param transactionNodeRespDto
     * @return
     */
    @Override
    @Transactional(rollbackFor = Exception.class, propagation = Propagation.REQUIRES_NEW)
    public Long addPcpOpenapiLogRetryLog(PcpOpenapiLogRespDto openapiLogRespDto, TransactionNodeRespDto transactionNodeRespDto) {
        // The node record id used by both checks comes from the properties copied into this
        // request.
        TransactionRetryLogReqDto retryLogReqDto = buildTransactionRetryLogReqDtoByOpenapiLogDto(openapiLogRespDto, transactionNodeRespDto);
        // 检查是否重复插入重试记录
        List<TransactionRetryLogRespDto> transactionRetryLogRespDtos = transactionRetryLogService.queryByNodeRecordId(retryLogReqDto.getNodeRecordId());
        // Passing null as the excluded id means no existing row is skipped, so any unfinished
        // retry for the record blocks the insert.
        if (checkRepeatInsertRetryLog(transactionRetryLogRespDtos, null, retryLogReqDto.getNodeRecordId())) {
            throw new BizException("-1", "重复插入，已经存在重试中的记录");
        }
        // 新增重试记录
        Long retryLogId = transactionRetryLogService.addTransactionRetryLog(retryLogReqDto);
        // This second check runs after the insert and ignores the new row. Both checks read the
        // record's retry rows for update, so a concurrent retry of the same record waits for this
        // transaction. Because of REQUIRES_NEW, throwing here rolls back only this new row.
        transactionRetryLogRespDtos = transactionRetryLogService.queryByNodeRecordId(retryLogReqDto.getNodeRecordId());
        // The new row's id is excluded here, so it only fails if another unfinished retry for the
        // same record now exists.
        if (checkRepeatInsertRetryLog(transactionRetryLogRespDtos, retryLogId, retryLogReqDto.getNodeRecordId())) {
            throw new BizException("-1", "重复插入，已经存在重试中的记录");
        }
        return retryLogId;
    }

    /**
     * 重试记录重复检测
     *
     * @param transactionRetryLogRespDtos
     * @param retryLogId
     * @param nodeRecordId
     * @return
     */
    private boolean checkRepeatInsertRetryLog(List<TransactionRetryLogRespDto> transactionRetryLogRespDtos, Long retryLogId, Long nodeRecordId) {
        // A null or empty list means no retry exists yet, so it is not a duplicate.
        if (CollectionUtils.isEmpty(transactionRetryLogRespDtos)) {
            return false;
        }
        // Counts rows that are not the excluded id, belong to nodeRecordId and are not RT_FINNISH;
        // one such row is enough. For example, rows {id 7, applying} and {id 5, applying} with
        // retryLogId 7 give a count of 1, which returns true.
        return transactionRetryLogRespDtos.stream().filter(retryLogRespDto ->
                        !Objects.equals(retryLogRespDto.getId(), retryLogId) &&
                                Objects.equals(retryLogRespDto.getNodeRecordId(), nodeRecordId) &&
                                !Objects.equals(retryLogRespDto.getRetryStatus(), Integer.valueOf(TransactionRetryLogStatusEnum.RT_FINNISH.getCode()))).count()
                >= 1L;

    }

    /**
     * Copies the log first and the node second, so where both have a property of the same name,
     * the node's value is copied last.
     */
    private TransactionRetryLogReqDto buildTransactionRetryLogReqDtoByOpenapiLogDto(PcpOpenapiLogRespDto pcpOpenapiLogRespDto, TransactionNodeRespDto transactionNodeRespDto) {
        TransactionRetryLogReqDto transactionRetryLogReqDto = new TransactionRetryLogReqDto();
        // 复制接口日志属性
        CubeBeanUtils.copyProperties(transactionRetryLogReqDto, pcpOpenapiLogRespDto);
        // 复制节点属性
        CubeBeanUtils.copyProperties(transactionRetryLogReqDto, transactionNodeRespDto);
        // Clears the id copied from the log or node so the insert creates a new row.
        transactionRetryLogReqDto.setId(null);
        transactionRetryLogReqDto.setRetryApplyTime(new Date());
        // 重试方式
        transactionRetryLogReqDto.setRetryType(TransactionRetryLogRetryTypeEnum.R_NODE.getCode());
        // 重试状态
        transactionRetryLogReqDto.setRetryStatus(TransactionRetryLogStatusEnum.RT_APPLY.getCode());
        return transactionRetryLogReqDto;
    }

    @Override
    public void modifyPcpOpenapiLog(PcpOpenapiLogReqDto modifyReqDto) {
        PcpOpenapiLogEo pcpOpenapiLogEo = new PcpOpenapiLogEo();
        DtoHelper.dto2Eo(modifyReqDto, pcpOpenapiLogEo);
        // Extension is written only when extFields is non-empty; otherwise it keeps whatever
        // dto2Eo copied.
        if (ObjectUtil.isNotEmpty(modifyReqDto.getExtFields())) {
            pcpOpenapiLogEo.setExtension(JSON.toJSONString(modifyReqDto.getExtFields()));
        }
        pcpOpenapiLogDas.updateSelective(pcpOpenapiLogEo);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void removePcpOpenapiLog(String ids, Long instanceId) {
        // Expects comma-separated numeric ids such as "3,4", which deletes 3 and then 4. A piece
        // like " 4" makes Long.valueOf throw, and the transaction rolls back the earlier deletes.
        String[] removeIds = ids.split(",");
        for (String id : removeIds) {
            pcpOpenapiLogDas.logicDeleteById(Long.valueOf(id));
        }
    }

    @Override
    public PcpOpenapiLogRespDto queryById(Long id) {
        PcpOpenapiLogEo pcpOpenapiLogEo = pcpOpenapiLogDas.selectByPrimaryKey(id);
        // A new DTO is always created and returned, so this method never returns null itself.
        PcpOpenapiLogRespDto pcpOpenapiLogRespDto = new PcpOpenapiLogRespDto();
        DtoHelper.eo2Dto(pcpOpenapiLogEo, pcpOpenapiLogRespDto);
        return pcpOpenapiLogRespDto;
    }

    @Override
    public PageInfo<PcpOpenapiLogRespDto> queryByPage(String filter, Integer pageNum, Integer pageSize) {
        PcpOpenapiLogReqDto pcpOpenapiLogReqDto = JSON.parseObject(filter, PcpOpenapiLogReqDto.class);
        PcpOpenapiLogEo pcpOpenapiLogEo = new PcpOpenapiLogEo();
        DtoHelper.dto2Eo(pcpOpenapiLogReqDto, pcpOpenapiLogEo);
        PageInfo<PcpOpenapiLogEo> eoPageInfo = pcpOpenapiLogDas.selectPage(pcpOpenapiLogEo, pageNum, pageSize);
        PageInfo<PcpOpenapiLogRespDto> dtoPageInfo = new PageInfo<>();
        // Copies the paging metadata but not list or navigatepageNums; the list is replaced below
        // with the converted DTOs.
        CubeBeanUtils.copyProperties(dtoPageInfo, eoPageInfo, "list", "navigatepageNums");
        List<PcpOpenapiLogRespDto> dtoList = new ArrayList<>();
        DtoHelper.eoList2DtoList(eoPageInfo.getList(), dtoList, PcpOpenapiLogRespDto.class);
        dtoPageInfo.setList(dtoList);
        return dtoPageInfo;
    }

    /**
     * 分页查询 open_api 接口日志
     *
     * @param filter   过滤条件
     * @param pageNum
     * @param pageSize
     * @return
     */
    @Override
    public PageInfo<PcpSystemApiLogRespDto> queryPcpSystemApiLogPage(String filter, Integer pageNum, Integer pageSize) {
        PcpSystemApiLogReqDto pcpSystemApiLogReqDto = JSON.parseObject(filter, PcpSystemApiLogReqDto.class);
        PcpSystemApiLogVo pcpSystemApiLogVo = new PcpSystemApiLogVo();
        DtoHelper.dto2Eo(pcpSystemApiLogReqDto, pcpSystemApiLogVo);
        // The time bounds are formatted as strings only when both are present.
        if (pcpSystemApiLogReqDto.getApiAccessTimeStart() != null && pcpSystemApiLogReqDto.getApiAccessTimeEnd() != null) {
            pcpSystemApiLogVo.setApiAccessTimeStart(DateUtil.getDateFormat(pcpSystemApiLogReqDto.getApiAccessTimeStart(), "yyyy-MM-dd HH:mm:ss"));
            pcpSystemApiLogVo.setApiAccessTimeEnd(DateUtil.getDateFormat(pcpSystemApiLogReqDto.getApiAccessTimeEnd(), "yyyy-MM-dd HH:mm:ss"));
        }
        // PageHelper applies to the next query only, so nothing may run between this line and the
        // query below.
        PageHelper.startPage(pageNum, pageSize);
        List<PcpSystemApiLogVo> voList = pcpOpenapiLogDas.queryPcpSystemApiLogPage(pcpSystemApiLogVo);
        if (CollectionUtils.isEmpty(voList)) {
            // An empty result returns an empty page instead of converting.
            return new PageInfo<>(new ArrayList<>());
        }
        List<PcpSystemApiLogRespDto> pcpSystemApiLogRespDtoList = voList.stream().map(vo -> {
            PcpSystemApiLogRespDto pcpSystemApiLogRespDto = new PcpSystemApiLogRespDto();
            PcpOpenapiRespDto pcpOpenapiRespDto = new PcpOpenapiRespDto();
            // The nested DTO is attached first, and then both objects are filled from the same
            // view row.
            pcpSystemApiLogRespDto.setPcpOpenapiRespDto(pcpOpenapiRespDto);
            CubeBeanUtils.copyProperties(pcpSystemApiLogRespDto, vo);
            CubeBeanUtils.copyProperties(pcpOpenapiRespDto, vo);
            return pcpSystemApiLogRespDto;
        }).collect(Collectors.toList());
        // The page is built from voList so that it keeps PageHelper's totals, and only then is its
        // list swapped for the DTOs.
        PageInfo pageInfo = new PageInfo<>(voList);
        pageInfo.setList(pcpSystemApiLogRespDtoList);
        return pageInfo;
    }

    @Override
    public PcpSystemApiLogRespDto queryPcpSystemApiLogById(Long id) {
        if (id == null) {
            // A null id returns null without querying.
            return null;
        }
        PcpSystemApiLogVo pcpSystemApiLogVo = new PcpSystemApiLogVo();
        pcpSystemApiLogVo.setId(id);
        // Reuses the page query with only the id set; without startPage it is not paged.
        List<PcpSystemApiLogVo> voList = pcpOpenapiLogDas.queryPcpSystemApiLogPage(pcpSystemApiLogVo);

        PcpSystemApiLogRespDto result = null;
        // More than one row throws, exactly one is converted as in the page query, and zero rows
        // returns null.
        if (voList.size() > 1) {
            throw new BizException("-1", "查询结果大小不为一");
        } else if (voList.size() == 1){
            result = new PcpSystemApiLogRespDto();
            PcpOpenapiRespDto pcpOpenapiRespDto = new PcpOpenapiRespDto();
            result.setPcpOpenapiRespDto(pcpOpenapiRespDto);
            CubeBeanUtils.copyProperties(result, voList.get(0));
            CubeBeanUtils.copyProperties(pcpOpenapiRespDto, voList.get(0));
        }
        return result;
    }
}
