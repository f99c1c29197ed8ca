/*
 * Stores and reads per-clue warehouse item blacklist records, converting between request or
 * response DTOs and ClueWarehouseItemBlackListEo through DtoHelper and
 * ClueWarehouseItemBlackListDas. Receiving cities travel on the DTOs as a list of
 * ClueItemBlackListCityDto but are stored as one JSON string in receiveCity. Writes serialize
 * receiveCityCodeList into receiveCity before the DTO is copied into the Eo, and reads parse a
 * non-empty receiveCity back into receiveCityCodeList. Removal is a logical delete per id in one
 * transaction. Updates by example are refused when they carry no selection condition.
 */
package com.brasanor.cube.center.source.biz.service.impl;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.brasanor.cube.center.source.api.dto.request.ClueWarehouseItemBlackListReqDto;
import com.brasanor.cube.center.source.api.dto.response.ClueItemBlackListCityDto;
import com.brasanor.cube.center.source.api.dto.response.ClueWarehouseItemBlackListRespDto;
import com.brasanor.cube.center.source.api.exception.SourceAssert;
import com.brasanor.cube.center.source.api.exception.SourceExceptionCode;
import com.brasanor.cube.center.source.biz.service.IClueWarehouseItemBlackListService;
import com.brasanor.cube.center.source.dao.das.ClueWarehouseItemBlackListDas;
import com.brasanor.cube.center.source.dao.eo.ClueWarehouseItemBlackListEo;
import com.brasanor.cube.commons.dto.DtoHelper;
import com.brasanor.cube.commons.exceptions.BizException;
import com.brasanor.cube.utils.bean.CubeBeanUtils;
import com.github.pagehelper.PageInfo;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class ClueWarehouseItemBlackListServiceImpl implements IClueWarehouseItemBlackListService {
    @Resource
    private ClueWarehouseItemBlackListDas clueWarehouseItemBlackListDas;
    @Override
    public Long addClueWarehouseItemBlackList(ClueWarehouseItemBlackListReqDto addReqDto) {
        // receiveCity must be set before dto2Eo so the serialized list reaches the Eo; this also
        // changes the caller's DTO, and a null list is written by fastjson as the text null.
        addReqDto.setReceiveCity(JSON.toJSONString(addReqDto.getReceiveCityCodeList()));
        ClueWarehouseItemBlackListEo clueWarehouseItemBlackListEo =new ClueWarehouseItemBlackListEo();
        DtoHelper.dto2Eo(addReqDto,clueWarehouseItemBlackListEo);
        clueWarehouseItemBlackListDas.insert(clueWarehouseItemBlackListEo);
        return clueWarehouseItemBlackListEo.getId();
    }

    @Override
    public int addClueWarehouseItemBlackListBatch(List<ClueWarehouseItemBlackListReqDto> addReqDtoList) {
        // Every DTO in the batch gets its receiveCity filled in place before the list is copied,
        // for the same reason as the single insert.
        for(ClueWarehouseItemBlackListReqDto clueWarehouseItemBlackListReqDto:addReqDtoList){
            clueWarehouseItemBlackListReqDto.setReceiveCity(JSON.toJSONString(clueWarehouseItemBlackListReqDto.getReceiveCityCodeList()));
        }

        List<ClueWarehouseItemBlackListEo> clueWarehouseItemBlackListEos= Lists.newArrayList();
        DtoHelper.dtoList2EoList(addReqDtoList,clueWarehouseItemBlackListEos,ClueWarehouseItemBlackListEo.class);
        return clueWarehouseItemBlackListDas.insertBatch(clueWarehouseItemBlackListEos);
    }

    @Override
    public void modifyClueWarehouseItemBlackList(ClueWarehouseItemBlackListReqDto modifyReqDto) {
        // A null city list leaves receiveCity as the caller sent it rather than overwriting it
        // with the text null.
        if(modifyReqDto.getReceiveCityCodeList() != null){
            modifyReqDto.setReceiveCity(JSON.toJSONString(modifyReqDto.getReceiveCityCodeList()));
        }
        ClueWarehouseItemBlackListEo clueWarehouseItemBlackListEo =new ClueWarehouseItemBlackListEo();
        DtoHelper.dto2Eo(modifyReqDto,clueWarehouseItemBlackListEo);
        // Only non-null fields are written. receiveCity is rebuilt from receiveCityCodeList above
        // when a city list is supplied, so a changed city list is saved.
        clueWarehouseItemBlackListDas.updateSelective(clueWarehouseItemBlackListEo);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void removeClueWarehouseItemBlackList(String ids,Long instanceId) {
        // ids is comma-separated, as in "3,7"; a blank or non-numeric piece makes Long.valueOf
        // throw, and the transaction rolls back the deletes already made.
        String[] removeIds = ids.split(",");
        for (String id : removeIds) {
            clueWarehouseItemBlackListDas.logicDeleteById(Long.valueOf(id));
        }
    }

    @Override
    public ClueWarehouseItemBlackListRespDto queryById(Long id) {
        ClueWarehouseItemBlackListEo clueWarehouseItemBlackListEo = clueWarehouseItemBlackListDas.selectByPrimaryKey(id);
        // A missing row gives null.
        if (clueWarehouseItemBlackListEo == null) {
            return null;
        }
        ClueWarehouseItemBlackListRespDto clueWarehouseItemBlackListRespDto = new ClueWarehouseItemBlackListRespDto();
        DtoHelper.eo2Dto(clueWarehouseItemBlackListEo,clueWarehouseItemBlackListRespDto);
        // A null or empty receiveCity leaves receiveCityCodeList as eo2Dto set it; otherwise a
        // JSON array of two city objects becomes two ClueItemBlackListCityDto entries.
        if(StringUtils.isNotEmpty(clueWarehouseItemBlackListEo.getReceiveCity())){
            List<ClueItemBlackListCityDto> clueItemBlackListCityDtos = JSON.parseArray(clueWarehouseItemBlackListEo.getReceiveCity(),ClueItemBlackListCityDto.class);
            clueWarehouseItemBlackListRespDto.setReceiveCityCodeList(clueItemBlackListCityDtos);
        }
        return clueWarehouseItemBlackListRespDto;
    }

    @Override
    public List<ClueWarehouseItemBlackListRespDto> queryByClueIdList(Set<Long> clueIdList) {
        // The set of clue ids is checked with SourceAssert before any query runs.
        SourceAssert.notEmpty(clueIdList, SourceExceptionCode.CHECK_PARAM_CAN_NOT_NULL, "策略id集合");

        // Matches any of the given sg_clue_id values and keeps rows with dr = 0; unlike the
        // warehouse group lookup there is no ordering clause.
        List<ClueWarehouseItemBlackListEo> clueWarehouseGroupEoList = clueWarehouseItemBlackListDas.filter()
                .in("sg_clue_id", clueIdList)
                .eq("dr", 0)
                .list(1000);


        // An empty result gives null rather than an empty list, so callers must check for null.
        if(CollectionUtils.isEmpty(clueWarehouseGroupEoList)) {
            return null;
        } else {
            List<ClueWarehouseItemBlackListRespDto> dtoList = new ArrayList<>();
            DtoHelper.eoList2DtoList(clueWarehouseGroupEoList, dtoList, ClueWarehouseItemBlackListRespDto.class);
            for(ClueWarehouseItemBlackListRespDto clueWarehouseItemBlackListRespDto:dtoList){
                // The city JSON is read from receiveCity on each converted DTO and parsed into
                // receiveCityCodeList in place.
                if(StringUtils.isNotEmpty(clueWarehouseItemBlackListRespDto.getReceiveCity())){
                    List<ClueItemBlackListCityDto> clueItemBlackListCityDtos = JSON.parseArray(clueWarehouseItemBlackListRespDto.getReceiveCity(),ClueItemBlackListCityDto.class);
                    clueWarehouseItemBlackListRespDto.setReceiveCityCodeList(clueItemBlackListCityDtos);
                }
            }
            return dtoList;
        }
    }

    @Override
    public PageInfo<ClueWarehouseItemBlackListRespDto> queryByPage(String filter, Integer pageNum, Integer pageSize) {
        // filter is the JSON text of a ClueWarehouseItemBlackListReqDto; its fields become the
        // match example for selectPage.
        ClueWarehouseItemBlackListReqDto blackListReqDto = JSON.parseObject(filter,ClueWarehouseItemBlackListReqDto.class);

        ClueWarehouseItemBlackListEo blackListEo = new ClueWarehouseItemBlackListEo();
        DtoHelper.dto2Eo(blackListReqDto,blackListEo);
        PageInfo<ClueWarehouseItemBlackListEo> eoPageInfo = clueWarehouseItemBlackListDas.selectPage(blackListEo, pageNum, pageSize);
        PageInfo<ClueWarehouseItemBlackListRespDto> dtoPageInfo = new PageInfo();
        // Paging figures are copied from the Eo page except list and navigatepageNums; list is
        // rebuilt below from converted DTOs.
        CubeBeanUtils.copyProperties(dtoPageInfo, eoPageInfo, "list", "navigatepageNums");
        List<ClueWarehouseItemBlackListRespDto> dtoList = new ArrayList<>();
        DtoHelper.eoList2DtoList(eoPageInfo.getList(), dtoList, ClueWarehouseItemBlackListRespDto.class);
        // Each DTO on the page gets its city list parsed the same way as in queryByClueIdList.
        for(ClueWarehouseItemBlackListRespDto clueWarehouseItemBlackListRespDto:dtoList){
            if(StringUtils.isNotEmpty(clueWarehouseItemBlackListRespDto.getReceiveCity())){
                List<ClueItemBlackListCityDto> clueItemBlackListCityDtos = JSON.parseArray(clueWarehouseItemBlackListRespDto.getReceiveCity(),ClueItemBlackListCityDto.class);
                clueWarehouseItemBlackListRespDto.setReceiveCityCodeList(clueItemBlackListCityDtos);
            }
        }
        // The converted DTO list replaces the list that was left out of the property copy.
        dtoPageInfo.setList(dtoList);
        return dtoPageInfo;
    }

    @Override
    public void modifyClueWarehouseItemBlackListBySelect(ClueWarehouseItemBlackListEo updateEo, ClueWarehouseItemBlackListEo selectEo) {
        // selectEo supplies the WHERE of the update; with no WHERE condition a BizException with
        // code -1 is thrown before the mapper is called.
        UpdateWrapper<ClueWarehouseItemBlackListEo> updateWrapper = new UpdateWrapper<>(selectEo);
        if(updateWrapper.isEmptyOfWhere()){
            throw new BizException("-1","更新条件不允许为空");
        }
        clueWarehouseItemBlackListDas.getMapper().update(updateEo, updateWrapper);
    }

    @Override
    public List<ClueWarehouseItemBlackListRespDto> queryByClueId(Long clueId) {
      // This matches the live rows on sgClueId alone, without the JSON parsing of receiveCity
      // used by the other queries, and it returns an empty list rather than null when nothing
      // matches.
      ClueWarehouseItemBlackListEo clueDeliveryWarehouseBlackEo = new ClueWarehouseItemBlackListEo();
      clueDeliveryWarehouseBlackEo.setSgClueId(clueId);
      List<ClueWarehouseItemBlackListEo> eos = clueWarehouseItemBlackListDas.select(clueDeliveryWarehouseBlackEo);
      List<ClueWarehouseItemBlackListRespDto> dtoList = new ArrayList<>();
      DtoHelper.eoList2DtoList(eos, dtoList, ClueWarehouseItemBlackListRespDto.class);
       return dtoList;
    }
}
