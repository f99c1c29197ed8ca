/*
 * CRUD and paging service for SaleOrderZtEo rows over SaleOrderZtDas. Request DTOs are copied into
 * entities on the way in, and entities into response DTOs on the way out. addSaleOrderZtBatch is
 * the exception: it takes entities the caller has already built and inserts them in one call.
 */
package com.brasanor.cube.center.source.biz.service.impl;

import com.alibaba.fastjson.JSON;
import com.brasanor.cube.center.source.api.dto.request.SaleOrderZtReqDto;
import com.brasanor.cube.center.source.api.dto.response.SaleOrderZtRespDto;
import com.brasanor.cube.center.source.biz.service.ISaleOrderZtService;
import com.brasanor.cube.center.source.dao.das.SaleOrderZtDas;
import com.brasanor.cube.center.source.dao.eo.SaleOrderZtEo;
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
 * 中台销售单表 服务实现类
 * </p>
 */
@Service
public class SaleOrderZtServiceImpl implements ISaleOrderZtService {

    @Resource
    private SaleOrderZtDas saleOrderZtDas;

    @Override
    public Long addSaleOrderZt(SaleOrderZtReqDto addReqDto) {
        SaleOrderZtEo saleOrderZtEo = new SaleOrderZtEo();
        DtoHelper.dto2Eo(addReqDto, saleOrderZtEo);
        this.saleOrderZtDas.insert(saleOrderZtEo);
        return saleOrderZtEo.getId();
    }

    @Override
    public void modifySaleOrderZt(SaleOrderZtReqDto modifyReqDto) {
        SaleOrderZtEo saleOrderZtEo = new SaleOrderZtEo();
        DtoHelper.dto2Eo(modifyReqDto, saleOrderZtEo);
        this.saleOrderZtDas.updateSelective(saleOrderZtEo);
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public void removeSaleOrderZt(String ids, Long instanceId) {
        String[] removeIds = ids.split(",");
        for (String id : removeIds) {
            this.saleOrderZtDas.logicDeleteById(Long.valueOf(id));
        }
    }

    @Override
    public SaleOrderZtRespDto queryById(Long id) {
        SaleOrderZtEo saleOrderZtEo = this.saleOrderZtDas.selectByPrimaryKey(id);
        SaleOrderZtRespDto saleOrderZtRespDto = new SaleOrderZtRespDto();
        DtoHelper.eo2Dto(saleOrderZtEo, saleOrderZtRespDto);
        return saleOrderZtRespDto;
    }

    @Override
    public PageInfo<SaleOrderZtRespDto> queryByPage(String filter, Integer pageNum, Integer pageSize) {
        // The JSON filter becomes a request DTO, then a criteria Eo for selectPage.
        SaleOrderZtReqDto saleOrderZtReqDto = JSON.parseObject(filter,SaleOrderZtReqDto.class);
        SaleOrderZtEo saleOrderZtEo = new SaleOrderZtEo();
        DtoHelper.dto2Eo(saleOrderZtReqDto, saleOrderZtEo);
        PageInfo<SaleOrderZtEo> eoPageInfo = this.saleOrderZtDas.selectPage(saleOrderZtEo,pageNum,pageSize);
        PageInfo<SaleOrderZtRespDto> dtoPageInfo = new PageInfo<>();
        // list and navigatepageNums are left out, and list is replaced by the converted DTOs
        // below.
        CubeBeanUtils.copyProperties(dtoPageInfo, eoPageInfo, "list", "navigatepageNums");
        List<SaleOrderZtRespDto> dtoList = new ArrayList<>();
        DtoHelper.eoList2DtoList(eoPageInfo.getList(), dtoList, SaleOrderZtRespDto.class);
        dtoPageInfo.setList(dtoList);
        return dtoPageInfo;
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public void addSaleOrderZtBatch(List<SaleOrderZtEo> addEoList) {
        this.saleOrderZtDas.insertBatch(addEoList);
    }
}
