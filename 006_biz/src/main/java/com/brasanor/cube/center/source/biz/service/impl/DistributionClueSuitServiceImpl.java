/*
 * Stores and reads the suit rows that tie a clue to an order type, customer or organization
 * through a match code. Single and batch inserts, selective and condition-based updates, logical
 * deletes and paged reads convert between request/response DTOs and DistributionClueSuitEo through
 * DtoHelper and DistributionClueSuitDas. queryListByMatchSuitCodeList is the lookup used by clue
 * matching: it returns the rows whose match code is in a given set, one per code and clue pair.
 */
package com.brasanor.cube.center.source.biz.service.impl;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.brasanor.cube.center.source.api.dto.request.DistributionClueSuitReqDto;
import com.brasanor.cube.center.source.api.dto.response.DistributionClueSuitRespDto;
import com.brasanor.cube.center.source.api.exception.SourceAssert;
import com.brasanor.cube.center.source.api.exception.SourceExceptionCode;
import com.brasanor.cube.center.source.biz.service.IDistributionClueSuitService;
import com.brasanor.cube.center.source.dao.das.DistributionClueSuitDas;
import com.brasanor.cube.center.source.dao.eo.DistributionClueSuitEo;
import com.brasanor.cube.commons.dto.DtoHelper;
import com.brasanor.cube.utils.bean.CubeBeanUtils;
import com.brasanor.exceptions.BizException;
import com.github.pagehelper.PageInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class DistributionClueSuitServiceImpl implements IDistributionClueSuitService {

    @Resource
    private DistributionClueSuitDas distributionClueSuitDas;

    @Override
    public Long addDistributionClueSuit(DistributionClueSuitReqDto addReqDto) {
        DistributionClueSuitEo distributionClueSuitEo = new DistributionClueSuitEo();
        DtoHelper.dto2Eo(addReqDto, distributionClueSuitEo);
        distributionClueSuitDas.insert(distributionClueSuitEo);
        return distributionClueSuitEo.getId();
    }

    @Override
    public int addDistributionClueSuitList(List<? extends DistributionClueSuitReqDto> addReqDtoList) {
        List<DistributionClueSuitEo> distributionClueSuitEoList = new ArrayList<>();
        // All DTOs are converted before the batch insert starts, so a conversion failure inserts
        // nothing.
        DtoHelper.dtoList2EoList(addReqDtoList, distributionClueSuitEoList, DistributionClueSuitEo.class);
        // Returns the value insertBatch reports for the converted list.
        return distributionClueSuitDas.insertBatch(distributionClueSuitEoList);
    }

    @Override
    public void modifyDistributionClueSuit(DistributionClueSuitReqDto modifyReqDto) {
        DistributionClueSuitEo distributionClueSuitEo = new DistributionClueSuitEo();
        DtoHelper.dto2Eo(modifyReqDto, distributionClueSuitEo);
        distributionClueSuitDas.updateSelective(distributionClueSuitEo);
    }

    @Override
    public void modifyDistributionClueSuitBySelect(DistributionClueSuitEo updateEo, DistributionClueSuitEo selectEo) {
        // selectEo supplies the conditions: its fields become the where clause, while updateEo's
        // fields are the values written by the update below.
        UpdateWrapper<DistributionClueSuitEo> updateWrapper = new UpdateWrapper(selectEo);
        if (updateWrapper.isEmptyOfWhere()) {// 更新条件一定不允许为空,这是个保底策略,不让全表更新
            throw new BizException("-1", "更新条件不允许为空");
        }
        distributionClueSuitDas.getMapper().update(updateEo, updateWrapper);
    }

    /**
     * Ids are comma-separated and each is logically deleted in one transaction. Unlike clue
     * removal, there is no existence or status check. A non-numeric piece throws
     * NumberFormatException and rolls back the deletes already made.
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public void removeDistributionClueSuit(String ids, Long instanceId) {
        String[] removeIds = ids.split(",");
        for (String id : removeIds) {
            distributionClueSuitDas.logicDeleteById(Long.valueOf(id));
        }
    }

    @Override
    public DistributionClueSuitRespDto queryById(Long id) {
        // No null check here, unlike the clue service's queryById; the looked-up entity goes
        // straight to DtoHelper.eo2Dto.
        DistributionClueSuitEo distributionClueSuitEo = distributionClueSuitDas.selectByPrimaryKey(id);
        DistributionClueSuitRespDto distributionClueSuitRespDto = new DistributionClueSuitRespDto();
        DtoHelper.eo2Dto(distributionClueSuitEo, distributionClueSuitRespDto);
        return distributionClueSuitRespDto;
    }

    @Override
    public PageInfo<DistributionClueSuitRespDto> queryByPage(String filter, Integer pageNum, Integer pageSize) {
        // filter is a JSON form of DistributionClueSuitReqDto; queryClueDetailById sends one with
        // only sgClueId set. The parsed fields are copied to the entity that selectPage takes as
        // its condition.
        DistributionClueSuitReqDto distributionClueSuitReqDto = JSON.parseObject(filter, DistributionClueSuitReqDto.class);
        DistributionClueSuitEo distributionClueSuitEo = new DistributionClueSuitEo();
        // 4. DAS 单表简单查询工具类调用第一步
        DtoHelper.dto2Eo(distributionClueSuitReqDto, distributionClueSuitEo);
        // 4. DAS 单表简单查询工具类调用第二步
        PageInfo<DistributionClueSuitEo> eoPageInfo = distributionClueSuitDas.selectPage(distributionClueSuitEo, pageNum, pageSize);
        PageInfo<DistributionClueSuitRespDto> dtoPageInfo = new PageInfo();
        // Page counters are copied; list and navigatepageNums are left out, and the list is
        // rebuilt as DTOs below.
        CubeBeanUtils.copyProperties(dtoPageInfo, eoPageInfo, "list", "navigatepageNums");
        List<DistributionClueSuitRespDto> dtoList = new ArrayList<>();
        DtoHelper.eoList2DtoList(eoPageInfo.getList(), dtoList, DistributionClueSuitRespDto.class);
        dtoPageInfo.setList(dtoList);
        return dtoPageInfo;
    }

    /**
     * 查询策略规则适用参数
     *
     * @param matchSuitCodeList 适用code
     * @return
     */
    @Override
    public List<DistributionClueSuitRespDto> queryListByMatchSuitCodeList(Set<String> matchSuitCodeList) {
        // An empty set fails here with CHECK_PARAM_CAN_NOT_NULL; matchSourceClueListStep always
        // sends at least the wildcard codes.
        SourceAssert.notEmpty(matchSuitCodeList, SourceExceptionCode.CHECK_PARAM_CAN_NOT_NULL, "适用匹配编码集合");
        DistributionClueSuitEo distributionClueSuitEo = new DistributionClueSuitEo();
        // QueryWrapper turns the entity's set fields into equality conditions, so only rows with
        // dr equal to 0 are read.
        distributionClueSuitEo.setDr(0);
        QueryWrapper<DistributionClueSuitEo> queryWrapper = new QueryWrapper<>(distributionClueSuitEo);
        queryWrapper.in("sg_suit_match_code", matchSuitCodeList);
        // Grouping by match code and clue id gives one row per pair, so duplicate suit rows do not
        // repeat. Matching only checks which suit types each clue has, so the row count per type
        // does not affect the result.
        queryWrapper.groupBy("sg_suit_match_code", "sg_clue_id");
        List<DistributionClueSuitEo> clueSuitAttributeEoList = distributionClueSuitDas.getMapper().selectList(queryWrapper);
        List<DistributionClueSuitRespDto> clueSuitAttributeRespDtoList = new ArrayList<>();
        DtoHelper.eoList2DtoList(clueSuitAttributeEoList, clueSuitAttributeRespDtoList, DistributionClueSuitRespDto.class);
        return clueSuitAttributeRespDtoList;
    }
}
