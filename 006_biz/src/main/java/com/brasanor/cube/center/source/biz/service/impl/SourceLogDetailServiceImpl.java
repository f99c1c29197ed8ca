/*
 * Stores and reads detail rows of the sourcing log (SourceLogDetailEo) through SourceLogDetailDas,
 * converting to and from DTOs. Besides single-row CRUD and paging, it can batch-insert a list of
 * detail DTOs. It can also fetch all live details of one log id, ordered by their sg_find_opt_sort
 * value.
 */
package com.brasanor.cube.center.source.biz.service.impl;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.extension.ExtQueryChainWrapper;
import com.brasanor.cube.center.source.api.dto.request.SourceLogDetailReqDto;
import com.brasanor.cube.center.source.api.dto.response.SourceLogDetailRespDto;
import com.brasanor.cube.center.source.api.exception.SourceAssert;
import com.brasanor.cube.center.source.api.exception.SourceExceptionCode;
import com.brasanor.cube.center.source.biz.service.ISourceLogDetailService;
import com.brasanor.cube.center.source.dao.das.SourceLogDetailDas;
import com.brasanor.cube.center.source.dao.eo.SourceLogDetailEo;
import com.brasanor.cube.commons.dto.DtoHelper;
import com.brasanor.cube.utils.bean.CubeBeanUtils;
import com.github.pagehelper.PageInfo;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>
 * 寻源日志单据详情表 服务实现类
 * </p>
 */
@Service
public class SourceLogDetailServiceImpl implements ISourceLogDetailService {

    @Resource
    private SourceLogDetailDas sourceLogDetailDas;

    @Override
    public Long addSourceLogDetail(SourceLogDetailReqDto addReqDto) {
        SourceLogDetailEo sourceLogDetailEo = new SourceLogDetailEo();
        DtoHelper.dto2Eo(addReqDto, sourceLogDetailEo);
        this.sourceLogDetailDas.insert(sourceLogDetailEo);
        return sourceLogDetailEo.getId();
    }

    @Override
    public int addSourceLogDetailList(List<? extends SourceLogDetailReqDto> addReqDtoList) {
        List<SourceLogDetailEo> sourceLogDetailEoList = new ArrayList<>();
        DtoHelper.dtoList2EoList(addReqDtoList, sourceLogDetailEoList, SourceLogDetailEo.class);
        return this.sourceLogDetailDas.insertBatch(sourceLogDetailEoList);
    }

    @Override
    public void modifySourceLogDetail(SourceLogDetailReqDto modifyReqDto) {
        SourceLogDetailEo sourceLogDetailEo = new SourceLogDetailEo();
        DtoHelper.dto2Eo(modifyReqDto, sourceLogDetailEo);
        this.sourceLogDetailDas.updateSelective(sourceLogDetailEo);
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public void removeSourceLogDetail(String ids, Long instanceId) {
        // A comma-separated id list such as "8,12" is deleted one id at a time. A non-numeric
        // piece throws and rolls back the deletes already made.
        String[] removeIds = ids.split(",");
        for (String id : removeIds) {
            this.sourceLogDetailDas.logicDeleteById(Long.valueOf(id));
        }
    }

    @Override
    public SourceLogDetailRespDto queryById(Long id) {
        // A primary-key read. A miss returns null instead of an empty DTO.
        SourceLogDetailEo sourceLogDetailEo = this.sourceLogDetailDas.selectByPrimaryKey(id);
        if (sourceLogDetailEo == null) {
            return null;
        }
        SourceLogDetailRespDto sourceLogDetailRespDto = new SourceLogDetailRespDto();
        DtoHelper.eo2Dto(sourceLogDetailEo, sourceLogDetailRespDto);
        return sourceLogDetailRespDto;
    }

    @Override
    public List<SourceLogDetailRespDto> queryByLogId(Long logId) {
        SourceAssert.notNull(logId, SourceExceptionCode.CHECK_PARAM_CAN_NOT_NULL,"寻源日志id");
        // Filters by log id and dr = 0 and sorts ascending on sg_find_opt_sort. For example, rows
        // with sort values 3, 1, 2 come back as 1, 2, 3.
        List<SourceLogDetailEo> eoList = this.sourceLogDetailDas.filter().eq("sg_find_log_id", logId).eq("dr",0).orderByAsc("sg_find_opt_sort").list();
        if (CollectionUtils.isNotEmpty(eoList)){
            List<SourceLogDetailRespDto> respDtoArrayList = new ArrayList<>();
            CubeBeanUtils.copyCollection(respDtoArrayList,eoList,SourceLogDetailRespDto.class);
            return respDtoArrayList;
        }
        return null;
    }

    @Override
    public PageInfo<SourceLogDetailRespDto> queryByPage(String filter, Integer pageNum, Integer pageSize) {
        // The JSON filter is parsed into a request DTO whose fields become the criteria Eo for the
        // paged select.
        SourceLogDetailReqDto sourceLogDetailReqDto = JSON.parseObject(filter,SourceLogDetailReqDto.class);
        SourceLogDetailEo sourceLogDetailEo = new SourceLogDetailEo();
        DtoHelper.dto2Eo(sourceLogDetailReqDto, sourceLogDetailEo);
        PageInfo<SourceLogDetailEo> eoPageInfo = this.sourceLogDetailDas.selectPage(sourceLogDetailEo,pageNum,pageSize);
        PageInfo<SourceLogDetailRespDto> dtoPageInfo = new PageInfo<>();
        // list and navigatepageNums are not copied. list is rebuilt from the Eos as response DTOs
        // below.
        CubeBeanUtils.copyProperties(dtoPageInfo, eoPageInfo, "list", "navigatepageNums");
        List<SourceLogDetailRespDto> dtoList = new ArrayList<>();
        DtoHelper.eoList2DtoList(eoPageInfo.getList(), dtoList, SourceLogDetailRespDto.class);
        dtoPageInfo.setList(dtoList);
        return dtoPageInfo;
    }
}
