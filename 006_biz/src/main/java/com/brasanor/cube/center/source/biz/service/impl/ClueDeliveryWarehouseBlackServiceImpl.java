/*
 * Reads and writes ClueDeliveryWarehouseBlack records by converting between request/response DTOs
 * and ClueDeliveryWarehouseBlackEo entities, and hands every database call to the one injected
 * DAS. Write methods copy a request DTO into a fresh entity before inserting or updating it, while
 * read methods copy the loaded entities into new response DTOs. Conditional updates use a
 * MyBatis-Plus UpdateWrapper, paging returns a PageHelper PageInfo, and deleting by several ids
 * runs in one transaction.
 */
package com.brasanor.cube.center.source.biz.service.impl;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.brasanor.cube.center.source.api.dto.request.ClueDeliveryWarehouseBlackReqDto;
import com.brasanor.cube.center.source.api.dto.response.ClueDeliveryWarehouseBlackRespDto;
import com.brasanor.cube.center.source.biz.service.IClueDeliveryWarehouseBlackService;
import com.brasanor.cube.center.source.dao.das.ClueDeliveryWarehouseBlackDas;
import com.brasanor.cube.center.source.dao.eo.ClueDeliveryWarehouseBlackEo;
import com.brasanor.cube.commons.dto.DtoHelper;
import com.brasanor.cube.commons.exceptions.BizException;
import com.brasanor.cube.utils.bean.CubeBeanUtils;
import com.github.pagehelper.PageInfo;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class ClueDeliveryWarehouseBlackServiceImpl implements IClueDeliveryWarehouseBlackService {

    @Resource
    private ClueDeliveryWarehouseBlackDas clueDeliveryWarehouseBlackDas;

    @Override
    public Long addClueDeliveryWarehouseBlack(ClueDeliveryWarehouseBlackReqDto addReqDto) {
        ClueDeliveryWarehouseBlackEo clueDeliveryWarehouseBlackEo = new ClueDeliveryWarehouseBlackEo();
        DtoHelper.dto2Eo(addReqDto, clueDeliveryWarehouseBlackEo);

        this.clueDeliveryWarehouseBlackDas.insert(clueDeliveryWarehouseBlackEo);

        // The id is read from the same entity instance after the insert, so the method returns
        // whatever id the DAS left on it.
        return clueDeliveryWarehouseBlackEo.getId();
    }

    @Override
    public int addClueDeliveryWarehouseBlackList(List<ClueDeliveryWarehouseBlackReqDto> addReqDtoList) {
        List<ClueDeliveryWarehouseBlackEo> clueDeliveryWarehouseBlackEos = Lists.newArrayList();
        DtoHelper.dtoList2EoList(addReqDtoList, clueDeliveryWarehouseBlackEos, ClueDeliveryWarehouseBlackEo.class);
        // The result of insertBatch is returned unchanged; an empty input list is still passed on
        // to insertBatch.
        return this.clueDeliveryWarehouseBlackDas.insertBatch(clueDeliveryWarehouseBlackEos);
    }

    @Override
    public void modifyClueDeliveryWarehouseBlack(ClueDeliveryWarehouseBlackReqDto modifyReqDto) {
        ClueDeliveryWarehouseBlackEo clueDeliveryWarehouseBlackEo = new ClueDeliveryWarehouseBlackEo();
        DtoHelper.dto2Eo(modifyReqDto, clueDeliveryWarehouseBlackEo);
        this.clueDeliveryWarehouseBlackDas.updateSelective(clueDeliveryWarehouseBlackEo);
    }

    @Override
    public void modifyClueDeliveryWarehouseBlackBySelect(ClueDeliveryWarehouseBlackEo updateEo, ClueDeliveryWarehouseBlackEo selectEo) {
        // Building the wrapper from selectEo turns its non-null fields into WHERE equality
        // conditions, and the non-null fields of updateEo become the SET clause in the update call
        // below.
        UpdateWrapper<ClueDeliveryWarehouseBlackEo> updateWrapper = new UpdateWrapper<>(selectEo);
        // A wrapper with no condition would update every row in the table, so an all-null selectEo
        // is rejected with error code -1 before any SQL runs.
        if (updateWrapper.isEmptyOfWhere()) {
            throw new BizException("-1", "更新条件不允许为空");
        }
        this.clueDeliveryWarehouseBlackDas.getMapper().update(updateEo, updateWrapper);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void removeClueDeliveryWarehouseBlack(String ids, Long instanceId) {
        // ids is a comma-separated list: "3,7" deletes 3 and then 7. split drops trailing empty
        // pieces, so "3,7," acts the same, but an inner empty piece or a non-numeric piece makes
        // Long.valueOf throw.
        String[] removeIds = ids.split(",");
        // Because of the rollbackFor setting, an exception part way through undoes the deletes
        // already done for earlier ids in the same call.
        for (String id : removeIds) {
            this.clueDeliveryWarehouseBlackDas.logicDeleteById(Long.valueOf(id));
        }
    }

    @Override
    public ClueDeliveryWarehouseBlackRespDto queryById(Long id) {
        ClueDeliveryWarehouseBlackEo clueDeliveryWarehouseBlackEo = this.clueDeliveryWarehouseBlackDas.selectByPrimaryKey(id);
        ClueDeliveryWarehouseBlackRespDto clueDeliveryWarehouseBlackRespDto = new ClueDeliveryWarehouseBlackRespDto();
        DtoHelper.eo2Dto(clueDeliveryWarehouseBlackEo, clueDeliveryWarehouseBlackRespDto);

        return clueDeliveryWarehouseBlackRespDto;
    }

    @Override
    public PageInfo<ClueDeliveryWarehouseBlackRespDto> queryByPage(String filter, Integer pageNum, Integer pageSize) {
        ClueDeliveryWarehouseBlackReqDto clueDeliveryWarehouseBlackReqDto = JSON.parseObject(filter, ClueDeliveryWarehouseBlackReqDto.class);
        ClueDeliveryWarehouseBlackEo clueDeliveryWarehouseBlackEo = new ClueDeliveryWarehouseBlackEo();
        DtoHelper.dto2Eo(clueDeliveryWarehouseBlackReqDto, clueDeliveryWarehouseBlackEo);
        PageInfo<ClueDeliveryWarehouseBlackEo> eoPageInfo = this.clueDeliveryWarehouseBlackDas.selectPage(clueDeliveryWarehouseBlackEo, pageNum, pageSize);
        PageInfo<ClueDeliveryWarehouseBlackRespDto> dtoPageInfo = new PageInfo<>();

        // The two pages hold different element types, so only the paging fields are carried over,
        // leaving out list and navigatepageNums; the list is rebuilt below.
        CubeBeanUtils.copyProperties(dtoPageInfo, eoPageInfo, "list", "navigatepageNums");

        List<ClueDeliveryWarehouseBlackRespDto> dtoList = new ArrayList<>();
        // Each entity on the page is converted to a response DTO, and the converted list replaces
        // the page's list.
        DtoHelper.eoList2DtoList(eoPageInfo.getList(), dtoList, ClueDeliveryWarehouseBlackRespDto.class);

        dtoPageInfo.setList(dtoList);

        return dtoPageInfo;
    }

    @Override
    public List<ClueDeliveryWarehouseBlackRespDto> queryByClueId(Long clueId) {
        ClueDeliveryWarehouseBlackEo clueDeliveryWarehouseBlackEo = new ClueDeliveryWarehouseBlackEo();
        // Only sgClueId is set on the example, so the select matches the live rows by that clue id alone.
        clueDeliveryWarehouseBlackEo.setSgClueId(clueId);
        List<ClueDeliveryWarehouseBlackEo> eos = clueDeliveryWarehouseBlackDas.select(clueDeliveryWarehouseBlackEo);
        // The matched entities are converted into new response DTOs, so callers never get the
        // entity objects themselves.
        List<ClueDeliveryWarehouseBlackRespDto> dtoList = new ArrayList<>();
        DtoHelper.eoList2DtoList(eos, dtoList, ClueDeliveryWarehouseBlackRespDto.class);
        return dtoList;
    }
}
