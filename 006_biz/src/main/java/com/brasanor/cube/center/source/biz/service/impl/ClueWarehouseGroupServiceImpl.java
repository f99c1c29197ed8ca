/*
 * Maps warehouse group request DTOs onto ClueWarehouseGroupEo records, sends them to
 * ClueWarehouseGroupDas for insert, update, logical delete and lookup, and maps the results back
 * into response DTOs. Each method has the same shape: build a new Eo, copy the DTO into it with
 * DtoHelper, call the DAS, and for reads copy the Eo or Eo list back out. Lookups by clue id keep
 * rows whose dr column is 0 and sort them by warehouse_group_priority_level ascending. The
 * injected DAS is the only state held.
 */
package com.brasanor.cube.center.source.biz.service.impl;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.brasanor.cube.center.source.api.dto.request.ClueWarehouseGroupReqDto;
import com.brasanor.cube.center.source.api.dto.response.ClueWarehouseGroupRespDto;
import com.brasanor.cube.center.source.api.exception.SourceAssert;
import com.brasanor.cube.center.source.api.exception.SourceExceptionCode;
import com.brasanor.cube.center.source.biz.service.IClueWarehouseGroupService;
import com.brasanor.cube.center.source.dao.das.ClueWarehouseGroupDas;
import com.brasanor.cube.center.source.dao.eo.ClueWarehouseGroupEo;
import com.brasanor.cube.commons.dto.DtoHelper;
import com.brasanor.cube.commons.exceptions.BizException;
import com.brasanor.cube.utils.bean.CubeBeanUtils;
import com.github.pagehelper.PageInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class ClueWarehouseGroupServiceImpl implements IClueWarehouseGroupService {

    @Resource
    private ClueWarehouseGroupDas clueWarehouseGroupDas;

    @Override
    public Long addClueWarehouseGroup(ClueWarehouseGroupReqDto addReqDto) {
        ClueWarehouseGroupEo clueWarehouseGroupEo = new ClueWarehouseGroupEo();
        DtoHelper.dto2Eo(addReqDto, clueWarehouseGroupEo);
        clueWarehouseGroupDas.insert(clueWarehouseGroupEo);
        // The returned id is read from the same Eo object that was passed to insert.
        return clueWarehouseGroupEo.getId();
    }

    @Override
    public int addClueWarehouseGroupList(List<? extends ClueWarehouseGroupReqDto> addReqDtoList) {
        List<ClueWarehouseGroupEo> clueWarehouseGroupEoList = new ArrayList<ClueWarehouseGroupEo>();
        DtoHelper.dtoList2EoList(addReqDtoList, clueWarehouseGroupEoList, ClueWarehouseGroupEo.class);
        // The result is whatever count insertBatch reports for the converted list.
        return clueWarehouseGroupDas.insertBatch(clueWarehouseGroupEoList);
    }

    @Override
    public void modifyClueWarehouseGroup(ClueWarehouseGroupReqDto modifyReqDto) {
        ClueWarehouseGroupEo clueWarehouseGroupEo = new ClueWarehouseGroupEo();
        DtoHelper.dto2Eo(modifyReqDto, clueWarehouseGroupEo);
        clueWarehouseGroupDas.updateSelective(clueWarehouseGroupEo);
    }

    @Override
    public void modifyClueWarehouseGroupBySelect(ClueWarehouseGroupEo updateEo, ClueWarehouseGroupEo selectEo) {
        // selectEo supplies the WHERE of the update; when the wrapper reports no WHERE condition,
        // a BizException with code -1 is thrown, so the mapper update never runs without a filter.
        UpdateWrapper<ClueWarehouseGroupEo> updateWrapper = new UpdateWrapper<>(selectEo);
        if(updateWrapper.isEmptyOfWhere()){
            throw new BizException("-1","更新条件不允许为空");
        }
        clueWarehouseGroupDas.getMapper().update(updateEo, updateWrapper);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void removeClueWarehouseGroup(String ids,Long instanceId) {
        // ids is comma-separated, so "3,7" gives two logical deletes; "3,,7" or "3, 7" makes
        // Long.valueOf throw NumberFormatException, and rollbackFor = Exception.class then undoes
        // the deletes already made.
        String[] removeIds = ids.split(",");
        for (String id : removeIds) {
            clueWarehouseGroupDas.logicDeleteById(Long.valueOf(id));
        }
    }

    @Override
    public ClueWarehouseGroupRespDto queryById(Long id) {
        ClueWarehouseGroupEo clueWarehouseGroupEo = clueWarehouseGroupDas.selectByPrimaryKey(id);
        // A missing row gives null, not an empty DTO.
        if (clueWarehouseGroupEo == null) {
            return null;
        }
        ClueWarehouseGroupRespDto clueWarehouseGroupRespDto = new ClueWarehouseGroupRespDto();
        DtoHelper.eo2Dto(clueWarehouseGroupEo, clueWarehouseGroupRespDto);
        return clueWarehouseGroupRespDto;
    }

    @Override
    public PageInfo<ClueWarehouseGroupRespDto> queryByPage(String filter, Integer pageNum, Integer pageSize) {
        // filter is the JSON text of a ClueWarehouseGroupReqDto; its fields are copied into an Eo
        // that selectPage uses as the match example.
        ClueWarehouseGroupReqDto clueWarehouseGroupReqDto = JSON.parseObject(filter, ClueWarehouseGroupReqDto.class);
        ClueWarehouseGroupEo clueWarehouseGroupEo = new ClueWarehouseGroupEo();
        DtoHelper.dto2Eo(clueWarehouseGroupReqDto, clueWarehouseGroupEo);
        PageInfo<ClueWarehouseGroupEo> eoPageInfo = clueWarehouseGroupDas.selectPage(clueWarehouseGroupEo, pageNum, pageSize);
        PageInfo<ClueWarehouseGroupRespDto> dtoPageInfo = new PageInfo();
        // Paging figures are copied from the Eo page, but list and navigatepageNums are excluded;
        // list holds Eo objects and is replaced below with converted DTOs.
        CubeBeanUtils.copyProperties(dtoPageInfo, eoPageInfo, "list", "navigatepageNums");
        List<ClueWarehouseGroupRespDto> dtoList = new ArrayList<>();
        DtoHelper.eoList2DtoList(eoPageInfo.getList(), dtoList, ClueWarehouseGroupRespDto.class);
        dtoPageInfo.setList(dtoList);
        return dtoPageInfo;
    }

    @Override
    public List<ClueWarehouseGroupRespDto> queryByClueIdList(Set<Long> clueIdList) {
        // The set of clue ids is checked with SourceAssert before any query runs.
        SourceAssert.notEmpty(clueIdList, SourceExceptionCode.CHECK_PARAM_CAN_NOT_NULL, "策略id集合");

        // Matches any of the given sg_clue_id values, keeps rows with dr = 0, and sorts by
        // priority level ascending so callers see groups in priority order.
        List<ClueWarehouseGroupEo> clueWarehouseGroupEoList = clueWarehouseGroupDas.filter()
                .in("sg_clue_id", clueIdList)
                .eq("dr", 0)
                .orderByAsc("warehouse_group_priority_level")
                .list(1000);


        // An empty result gives null rather than an empty list, so callers must check for null.
        if(CollectionUtils.isEmpty(clueWarehouseGroupEoList)) {
            return null;
        } else {
            List<ClueWarehouseGroupRespDto> dtoList = new ArrayList<>();
            DtoHelper.eoList2DtoList(clueWarehouseGroupEoList, dtoList, ClueWarehouseGroupRespDto.class);
            return dtoList;
        }

    }


}
