/*
 * Service for transaction process production templates. It maps DTOs to
 * TransactionProcessTemplateEo through DtoHelper and leaves storage to
 * TransactionProcessTemplateDas. Only queryById carries the OpenApiExecuteLog annotation, with the
 * call's id as business number. Removal of several ids shares one transaction, and paging converts
 * the entity page into a DTO page.
 */
package com.brasanor.cube.center.track.biz.service.impl;

import com.alibaba.fastjson.JSON;
import com.brasanor.cube.center.track.api.dto.request.TransactionProcessTemplateReqDto;
import com.brasanor.cube.center.track.api.dto.response.TransactionProcessTemplateRespDto;
import com.brasanor.cube.center.track.biz.service.ITransactionProcessTemplateService;
import com.brasanor.cube.center.track.dao.das.TransactionProcessTemplateDas;
import com.brasanor.cube.center.track.dao.eo.TransactionProcessTemplateEo;
import com.brasanor.cube.commons.dto.DtoHelper;
import com.brasanor.cube.component.track.commons.aspect.annotation.OpenApiExecuteLog;
import com.brasanor.cube.component.track.commons.constant.pcp.OpenapiDefineEnum;
import com.brasanor.cube.utils.bean.CubeBeanUtils;
import com.github.pagehelper.PageInfo;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>
 * 交易流生产模板服务实现
 * </p>
 */
@Service
public class TransactionProcessTemplateServiceImpl implements ITransactionProcessTemplateService {


    @Resource
    private TransactionProcessTemplateDas transactionProcessTemplateDas;

    @Override
    public Long addTransactionProcessTemplate(TransactionProcessTemplateReqDto addReqDto) {

        TransactionProcessTemplateEo transactionProcessTemplateEo = new TransactionProcessTemplateEo();
        DtoHelper.dto2Eo(addReqDto, transactionProcessTemplateEo);

        transactionProcessTemplateDas.insert(transactionProcessTemplateEo);
        // The returned id is taken from the entity after insert, relying on the DAS to set it
        // there.
        return transactionProcessTemplateEo.getId();
    }

    @Override
    public void modifyTransactionProcessTemplate(TransactionProcessTemplateReqDto modifyReqDto) {
        TransactionProcessTemplateEo transactionProcessTemplateEo = new TransactionProcessTemplateEo();
        DtoHelper.dto2Eo(modifyReqDto, transactionProcessTemplateEo);

        transactionProcessTemplateDas.updateSelective(transactionProcessTemplateEo);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void removeTransactionProcessTemplate(String ids, Long instanceId) {
        // ids like "1,2" are split and each id is logically deleted. A bad token or a space after
        // a comma makes parsing fail and rolls back every delete made so far, and a null ids
        // throws before any delete.
        String[] removeIds = ids.split(",");
        for (String id : removeIds) {
            transactionProcessTemplateDas.logicDeleteById(Long.valueOf(id));
        }
    }

    /**
     * apiBizNo "#id" refers to this method's id parameter, and T001 is the OpenapiDefineEnum
     * constant passed along with it.
     */
    @OpenApiExecuteLog(apiBizNo = "#id", openapiDefine = OpenapiDefineEnum.T001)
    @Override
    public TransactionProcessTemplateRespDto queryById(Long id) {
        TransactionProcessTemplateEo transactionProcessTemplateEo = transactionProcessTemplateDas.selectByPrimaryKey(id);
        TransactionProcessTemplateRespDto transactionProcessTemplateRespDto = new TransactionProcessTemplateRespDto();
        // Builds a fresh response DTO from the looked-up entity rather than exposing the entity.
        DtoHelper.eo2Dto(transactionProcessTemplateEo, transactionProcessTemplateRespDto);
        return transactionProcessTemplateRespDto;
    }

    @Override
    public PageInfo<TransactionProcessTemplateRespDto> queryByPage(String filter, Integer pageNum, Integer pageSize) {
        // filter carries the query fields as JSON. After parsing, they are copied onto the entity
        // that goes to selectPage with pageNum and pageSize.
        TransactionProcessTemplateReqDto transactionProcessTemplateReqDto = JSON.parseObject(filter, TransactionProcessTemplateReqDto.class);

        TransactionProcessTemplateEo transactionProcessTemplateEo = new TransactionProcessTemplateEo();
        DtoHelper.dto2Eo(transactionProcessTemplateReqDto, transactionProcessTemplateEo);

        PageInfo<TransactionProcessTemplateEo> eoPageInfo = transactionProcessTemplateDas.selectPage(transactionProcessTemplateEo, pageNum, pageSize);
        PageInfo<TransactionProcessTemplateRespDto> dtoPageInfo = new PageInfo<>();
        // Only paging metadata is copied here. list is excluded so entities never land in the DTO
        // page, and navigatepageNums is excluded too.
        CubeBeanUtils.copyProperties(dtoPageInfo, eoPageInfo, "list", "navigatepageNums");

        List<TransactionProcessTemplateRespDto> dtoList = new ArrayList<>();
        DtoHelper.eoList2DtoList(eoPageInfo.getList(), dtoList, TransactionProcessTemplateRespDto.class);
        dtoPageInfo.setList(dtoList);
        return dtoPageInfo;
    }
}
