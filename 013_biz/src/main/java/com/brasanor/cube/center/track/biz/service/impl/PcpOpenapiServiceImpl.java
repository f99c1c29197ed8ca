/*
 * Service for openapi records. It turns request DTOs into entities through DtoHelper and hands
 * them to the injected PcpOpenapiDas, then turns the entities it reads back into new response
 * DTOs. The DAS field is the only shared state, so the methods need no call order. Removal runs in
 * one transaction, and lookup by API code returns null when no row matches.
 */
package com.brasanor.cube.center.track.biz.service.impl;

import com.alibaba.fastjson.JSON;
import com.brasanor.cube.center.track.api.dto.request.PcpOpenapiReqDto;
import com.brasanor.cube.center.track.api.dto.response.PcpOpenapiRespDto;
import com.brasanor.cube.center.track.biz.service.IPcpOpenapiService;
import com.brasanor.cube.center.track.dao.das.PcpOpenapiDas;
import com.brasanor.cube.center.track.dao.eo.PcpOpenapiEo;
import com.brasanor.cube.commons.dto.DtoHelper;
import com.brasanor.cube.utils.bean.CubeBeanUtils;
import com.github.pagehelper.PageInfo;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>
 * openapi记录服务实现
 * </p>
 */
@Service
public class PcpOpenapiServiceImpl implements IPcpOpenapiService {

    @Resource
    private PcpOpenapiDas pcpOpenapiDas;

    @Override
    public Long addPcpOpenapi(PcpOpenapiReqDto addReqDto) {

        PcpOpenapiEo pcpOpenapiEo = new PcpOpenapiEo();
        // The new entity gets its values from the request. The id returned below is read off this
        // same entity after insert, so it is whatever the DAS insert writes onto it.
        DtoHelper.dto2Eo(addReqDto, pcpOpenapiEo);

        pcpOpenapiDas.insert(pcpOpenapiEo);
        return pcpOpenapiEo.getId();
    }

    @Override
    public void modifyPcpOpenapi(PcpOpenapiReqDto modifyReqDto) {
        PcpOpenapiEo pcpOpenapiEo = new PcpOpenapiEo();
        DtoHelper.dto2Eo(modifyReqDto, pcpOpenapiEo);

        pcpOpenapiDas.updateSelective(pcpOpenapiEo);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void removePcpOpenapi(String ids, Long instanceId) {
        // For ids "3,7" this issues two logical deletes. A blank or spaced token, as in "3,,7" or
        // "3, 7", makes Long.valueOf throw, and rollbackFor = Exception.class undoes the deletes
        // already made.
        String[] removeIds = ids.split(",");
        for (String id : removeIds) {
            pcpOpenapiDas.logicDeleteById(Long.valueOf(id));
        }
    }

    @Override
    public PcpOpenapiRespDto queryById(Long id) {
        PcpOpenapiEo pcpOpenapiEo = pcpOpenapiDas.selectByPrimaryKey(id);
        PcpOpenapiRespDto pcpOpenapiRespDto = new PcpOpenapiRespDto();
        DtoHelper.eo2Dto(pcpOpenapiEo, pcpOpenapiRespDto);
        return pcpOpenapiRespDto;
    }

    @Override
    public PageInfo<PcpOpenapiRespDto> queryByPage(String filter, Integer pageNum, Integer pageSize) {
        PcpOpenapiReqDto pcpOpenapiReqDto = JSON.parseObject(filter, PcpOpenapiReqDto.class);

        PcpOpenapiEo pcpOpenapiEo = new PcpOpenapiEo();
        DtoHelper.dto2Eo(pcpOpenapiReqDto, pcpOpenapiEo);

        PageInfo<PcpOpenapiEo> eoPageInfo = pcpOpenapiDas.selectPage(pcpOpenapiEo, pageNum, pageSize);
        PageInfo<PcpOpenapiRespDto> dtoPageInfo = new PageInfo<>();
        // Page totals move from the entity page to the DTO page, except list and navigatepageNums.
        // The entities in list are replaced by converted DTOs below, and navigatepageNums stays at
        // the new PageInfo's default.
        CubeBeanUtils.copyProperties(dtoPageInfo, eoPageInfo, "list", "navigatepageNums");

        List<PcpOpenapiRespDto> dtoList = new ArrayList<>();
        DtoHelper.eoList2DtoList(eoPageInfo.getList(), dtoList, PcpOpenapiRespDto.class);
        dtoPageInfo.setList(dtoList);
        return dtoPageInfo;
    }

    @Override
    public PcpOpenapiRespDto queryByApiCode(String code) {
        PcpOpenapiEo queryEo = new PcpOpenapiEo();
        // A probe entity with only apiCode set is the match condition. No match yields null rather
        // than an empty DTO.
        queryEo.setApiCode(code);
        PcpOpenapiEo platformOrderEo = pcpOpenapiDas.selectOne(queryEo);
        if (platformOrderEo == null) {
            return null;
        }
        PcpOpenapiRespDto platformOrderRespDto = new PcpOpenapiRespDto();
        DtoHelper.eo2Dto(platformOrderEo, platformOrderRespDto);

        return platformOrderRespDto;
    }
}
