/*
 * Stores and reads sourcing log records through SourceLogDas. Each write copies a request DTO onto
 * a fresh SourceLogEo with DtoHelper before handing it to the DAS, and each read copies entity
 * fields back into a response DTO. The detailed view combines one log row with dr = 0 and the
 * detail rows that ISourceLogDetailService returns for the same log id. The order-based lookup
 * picks that order's log with the highest id and reuses the detailed view. Paging parses a JSON
 * filter into a request DTO, queries a page of entities and rebuilds the PageInfo with converted
 * rows.
 */
package com.brasanor.cube.center.source.biz.service.impl;

import com.alibaba.fastjson.JSON;
import com.brasanor.cube.center.source.api.dto.request.SourceLogReqDto;
import com.brasanor.cube.center.source.api.dto.response.SourceLogDetailRespDto;
import com.brasanor.cube.center.source.api.dto.response.SourceLogRespDto;
import com.brasanor.cube.center.source.api.dto.response.SourceLogSpecificRespDto;
import com.brasanor.cube.center.source.api.exception.SourceAssert;
import com.brasanor.cube.center.source.api.exception.SourceExceptionCode;
import com.brasanor.cube.center.source.biz.service.ISourceLogDetailService;
import com.brasanor.cube.center.source.biz.service.ISourceLogService;
import com.brasanor.cube.center.source.dao.das.SourceLogDas;
import com.brasanor.cube.center.source.dao.eo.SourceLogEo;
import com.brasanor.cube.commons.dto.DtoHelper;
import com.brasanor.cube.utils.bean.CubeBeanUtils;
import com.github.pagehelper.PageInfo;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 寻源日志Service实现类
 */
@Service
public class SourceLogServiceImpl implements ISourceLogService {

    /**
     * Data access for sourcing log rows, used here for inserts, selective updates, logical
     * deletes, filtered queries and paging.
     */
    @Resource
    private SourceLogDas sourceLogDas;

    /**
     * Supplies the detail rows that querySpecificById attaches to a log.
     */
    @Resource
    private ISourceLogDetailService sourceLogDetailService;

    @Override
    public Long addSourceLog(SourceLogReqDto addReqDto) {
        SourceLogEo sourceLogEo = new SourceLogEo();
        DtoHelper.dto2Eo(addReqDto, sourceLogEo);
        sourceLogDas.insert(sourceLogEo);
        // Returns the id held by the entity after the insert; SourceOrderOperationImpl uses this
        // value as the log id for its detail rows and its later status update.
        return sourceLogEo.getId();
    }

    @Override
    public void modifySourceLog(SourceLogReqDto modifyReqDto) {
        SourceLogEo sourceLogEo = new SourceLogEo();
        DtoHelper.dto2Eo(modifyReqDto, sourceLogEo);
        // SourceOrderOperationImpl calls this with a DTO on which only id, status and, on success,
        // the source result are set.
        sourceLogDas.updateSelective(sourceLogEo);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void removeSourceLog(String ids, Long instanceId) {
        // ids is a comma-separated list, so "3,7" deletes 3 and then 7 by logicDeleteById; a part
        // that is not a plain number, such as " 7" with a space, makes Long.valueOf throw
        // NumberFormatException, and the transaction then rolls back the deletes already done.
        String[] removeIds = ids.split(",");
        for (String id : removeIds) {
            sourceLogDas.logicDeleteById(Long.valueOf(id));
        }
    }

    @Override
    public SourceLogRespDto queryById(Long id) {
        SourceLogEo sourceLogEo = sourceLogDas.selectByPrimaryKey(id);
        // A missing row yields null rather than an empty DTO, so callers must check for null.
        if (sourceLogEo == null) {
            return null;
        }
        SourceLogRespDto sourceLogRespDto = new SourceLogRespDto();
        DtoHelper.eo2Dto(sourceLogEo, sourceLogRespDto);
        return sourceLogRespDto;
    }

    @Override
    public SourceLogSpecificRespDto querySpecificById(Long id) {
        SourceAssert.notNull(id, SourceExceptionCode.CHECK_PARAM_CAN_NOT_NULL, "寻源日志id");
        // Only a row whose dr column is 0 is matched by id.
        SourceLogEo oneEo = sourceLogDas.filter().eq("id", id).eq("dr", 0).one();
        // Details are fetched by the same log id whether or not the log row was found.
        List<SourceLogDetailRespDto> respDtoList = sourceLogDetailService.queryByLogId(id);
        SourceLogSpecificRespDto respDto = new SourceLogSpecificRespDto();
        // Copies the log entity's fields into the new response; in this call the target comes
        // first and the source second.
        CubeBeanUtils.copyProperties(respDto, oneEo);
        respDto.setSourceLogDetailRespDtoList(respDtoList);
        return respDto;
    }

    /**
     * Throws when the order has no live log, then reloads its latest log (a retry adds one) by id
     * so its details are attached.
     */
    @Override
    public SourceLogSpecificRespDto querySpecificByOrderId(Long sgOrderId) {
        SourceAssert.notNull(sgOrderId, SourceExceptionCode.CHECK_PARAM_CAN_NOT_NULL, "寻源日志id");
        // Sorting by id descending and taking list(1) picks the row with the highest id among the
        // order's rows with dr = 0; with logs 11 and 15 for the same order, 15 is chosen.
        final SourceLogEo oneEo = sourceLogDas.filter().eq("sg_order_id", sgOrderId).eq("dr", 0).orderByDesc("id").list(1).stream().findFirst().orElse(null);
        SourceAssert.notNull(oneEo, SourceExceptionCode.SOURCE_EXECUTE_DATA_QUERY_EMPTY, "关联寻源日志",String.valueOf(sgOrderId));
        return querySpecificById(oneEo.getId());
    }

    /**
    * 分页查询
    *
    * @param filter
    * @param pageNum
    * @param pageSize
    * @return
    */
    @Override
    public PageInfo<SourceLogRespDto> queryByPage(String filter, Integer pageNum, Integer pageSize) {
        // The parsed filter DTO is copied onto an entity whose fields become the match criteria
        // for selectPage.
        SourceLogReqDto sourceLogReqDto = JSON.parseObject(filter, SourceLogReqDto.class);
        SourceLogEo sourceLogEo = new SourceLogEo();
        DtoHelper.dto2Eo(sourceLogReqDto, sourceLogEo);
        PageInfo<SourceLogEo> eoPageInfo = sourceLogDas.selectPage(sourceLogEo, pageNum, pageSize);
        PageInfo<SourceLogRespDto> dtoPageInfo = new PageInfo<>();
        // Page counters are copied from the entity page, while list and navigatepageNums are
        // excluded; the list is rebuilt below from converted entities.
        CubeBeanUtils.copyProperties(dtoPageInfo, eoPageInfo, "list", "navigatepageNums");
        List<SourceLogRespDto> dtoList = new ArrayList<>();
        DtoHelper.eoList2DtoList(eoPageInfo.getList(), dtoList, SourceLogRespDto.class);
        dtoPageInfo.setList(dtoList);
        return dtoPageInfo;
    }

}
