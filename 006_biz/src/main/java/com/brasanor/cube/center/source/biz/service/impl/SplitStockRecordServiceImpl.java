/*
 * Stores and reads split-stock records through SplitStockRecordDas. Request DTOs are copied onto
 * fresh entities with DtoHelper for insert and selective update, and entities are copied back into
 * response DTOs for reads. Paging parses a JSON filter into entity match criteria and rebuilds the
 * PageInfo with converted rows. The batch insert takes entities directly, with no DTO conversion.
 */
package com.brasanor.cube.center.source.biz.service.impl;

import com.alibaba.fastjson.JSON;
import com.brasanor.cube.center.source.api.dto.request.SplitStockRecordReqDto;
import com.brasanor.cube.center.source.api.dto.response.SplitStockRecordRespDto;
import com.brasanor.cube.center.source.biz.service.ISplitStockRecordService;
import com.brasanor.cube.center.source.dao.das.SplitStockRecordDas;
import com.brasanor.cube.center.source.dao.eo.SplitStockRecordEo;
import com.brasanor.cube.commons.dto.DtoHelper;
import com.brasanor.cube.utils.bean.CubeBeanUtils;
import com.github.pagehelper.PageInfo;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * (SplitStockRecord)Service实现类
 */
@Service
public class SplitStockRecordServiceImpl implements ISplitStockRecordService {

    /**
     * Data access for split-stock rows, used for single and batch inserts, selective updates,
     * logical deletes, key lookups and paging.
     */
    @Resource
    private SplitStockRecordDas splitStockRecordDas;

    @Override
    public Long addSplitStockRecord(SplitStockRecordReqDto addReqDto) {
        SplitStockRecordEo splitStockRecordEo = new SplitStockRecordEo();
        DtoHelper.dto2Eo(addReqDto, splitStockRecordEo);
        splitStockRecordDas.insert(splitStockRecordEo);
        // Returns the id held by the entity after the insert.
        return splitStockRecordEo.getId();
    }

    @Override
    public void modifySplitStockRecord(SplitStockRecordReqDto modifyReqDto) {
        SplitStockRecordEo splitStockRecordEo = new SplitStockRecordEo();
        DtoHelper.dto2Eo(modifyReqDto, splitStockRecordEo);
        splitStockRecordDas.updateSelective(splitStockRecordEo);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void removeSplitStockRecord(String ids, Long instanceId) {
        // ids is comma separated, so "4,9" deletes 4 and then 9 by logicDeleteById; a part that is
        // not a plain number throws NumberFormatException, and the transaction rolls back the
        // deletes already done.
        String[] removeIds = ids.split(",");
        for (String id : removeIds) {
            splitStockRecordDas.logicDeleteById(Long.valueOf(id));
        }
    }

    @Override
    public SplitStockRecordRespDto queryById(Long id) {
        SplitStockRecordEo splitStockRecordEo = splitStockRecordDas.selectByPrimaryKey(id);
        SplitStockRecordRespDto splitStockRecordRespDto = new SplitStockRecordRespDto();
        DtoHelper.eo2Dto(splitStockRecordEo, splitStockRecordRespDto);
        // A new response DTO is returned after eo2Dto copies the looked-up entity into it.
        return splitStockRecordRespDto;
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
    public PageInfo<SplitStockRecordRespDto> queryByPage(String filter, Integer pageNum, Integer pageSize) {
        // The parsed filter DTO is copied onto an entity whose fields become the match criteria
        // for selectPage.
        SplitStockRecordReqDto splitStockRecordReqDto = JSON.parseObject(filter, SplitStockRecordReqDto.class);
        SplitStockRecordEo splitStockRecordEo = new SplitStockRecordEo();
        DtoHelper.dto2Eo(splitStockRecordReqDto, splitStockRecordEo);
        PageInfo<SplitStockRecordEo> eoPageInfo = splitStockRecordDas.selectPage(splitStockRecordEo, pageNum, pageSize);
        PageInfo<SplitStockRecordRespDto> dtoPageInfo = new PageInfo<>();
        // Page counters are copied from the entity page, while list and navigatepageNums are
        // excluded; the list is rebuilt below from converted entities.
        CubeBeanUtils.copyProperties(dtoPageInfo, eoPageInfo, "list", "navigatepageNums");
        List<SplitStockRecordRespDto> dtoList = new ArrayList<>();
        DtoHelper.eoList2DtoList(eoPageInfo.getList(), dtoList, SplitStockRecordRespDto.class);
        dtoPageInfo.setList(dtoList);
        return dtoPageInfo;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void addSplitStockRecordBatch(List<SplitStockRecordEo> addEoList) {
        // The whole list goes to one insertBatch call inside a transaction, so an exception from
        // it rolls back the batch as a unit.
        splitStockRecordDas.insertBatch(addEoList);
    }
}
