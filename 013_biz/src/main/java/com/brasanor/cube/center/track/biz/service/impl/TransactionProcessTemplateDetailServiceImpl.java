/*
 * Service for transaction process template details, backed by TransactionProcessTemplateDetailDas.
 * Each write or query first copies the request onto a new entity through DtoHelper, and each read
 * copies results into new response DTOs, so callers get DTOs or ids and never entity objects. Only
 * the page query's JSON filter and the comma-separated remove ids need parsing here.
 */
package com.brasanor.cube.center.track.biz.service.impl;

import com.alibaba.fastjson.JSON;
import com.brasanor.cube.center.track.api.dto.request.TransactionProcessTemplateDetailReqDto;
import com.brasanor.cube.center.track.api.dto.response.TransactionProcessTemplateDetailRespDto;
import com.brasanor.cube.center.track.biz.service.ITransactionProcessTemplateDetailService;
import com.brasanor.cube.center.track.dao.das.TransactionProcessTemplateDetailDas;
import com.brasanor.cube.center.track.dao.eo.TransactionProcessTemplateDetailEo;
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
 * 交易流模板明细;服务实现
 * </p>
 */
@Service
public class TransactionProcessTemplateDetailServiceImpl implements ITransactionProcessTemplateDetailService {


    @Resource
    private TransactionProcessTemplateDetailDas transactionProcessTemplateDetailDas;

    @Override
    public Long addTransactionProcessTemplateDetail(TransactionProcessTemplateDetailReqDto addReqDto) {

        TransactionProcessTemplateDetailEo transactionProcessTemplateDetailEo = new TransactionProcessTemplateDetailEo();
        // The entity gets its values from the request before insert, and its id is read back
        // afterwards as the result.
        DtoHelper.dto2Eo(addReqDto, transactionProcessTemplateDetailEo);

        transactionProcessTemplateDetailDas.insert(transactionProcessTemplateDetailEo);
        return transactionProcessTemplateDetailEo.getId();
    }

    @Override
    public void modifyTransactionProcessTemplateDetail(TransactionProcessTemplateDetailReqDto modifyReqDto) {
        TransactionProcessTemplateDetailEo transactionProcessTemplateDetailEo = new TransactionProcessTemplateDetailEo();
        // No lookup precedes the update. updateSelective decides from the entity which row and
        // columns change.
        DtoHelper.dto2Eo(modifyReqDto, transactionProcessTemplateDetailEo);

        transactionProcessTemplateDetailDas.updateSelective(transactionProcessTemplateDetailEo);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void removeTransactionProcessTemplateDetail(String ids, Long instanceId) {
        // Input such as "2,6,11" gives three deletes in one transaction. If any token fails to
        // parse, say "6a", the exception rolls back those already made.
        String[] removeIds = ids.split(",");
        for (String id : removeIds) {
            transactionProcessTemplateDetailDas.logicDeleteById(Long.valueOf(id));
        }
    }

    @Override
    public TransactionProcessTemplateDetailRespDto queryById(Long id) {
        TransactionProcessTemplateDetailEo transactionProcessTemplateDetailEo = transactionProcessTemplateDetailDas.selectByPrimaryKey(id);
        TransactionProcessTemplateDetailRespDto transactionProcessTemplateDetailRespDto = new TransactionProcessTemplateDetailRespDto();
        DtoHelper.eo2Dto(transactionProcessTemplateDetailEo, transactionProcessTemplateDetailRespDto);
        return transactionProcessTemplateDetailRespDto;
    }

    @Override
    public PageInfo<TransactionProcessTemplateDetailRespDto> queryByPage(String filter, Integer pageNum, Integer pageSize) {
        // The JSON filter is parsed into the request DTO. It is then copied onto the entity that
        // selectPage receives with the page number and size.
        TransactionProcessTemplateDetailReqDto transactionProcessTemplateDetailReqDto = JSON.parseObject(filter, TransactionProcessTemplateDetailReqDto.class);

        TransactionProcessTemplateDetailEo transactionProcessTemplateDetailEo = new TransactionProcessTemplateDetailEo();
        DtoHelper.dto2Eo(transactionProcessTemplateDetailReqDto, transactionProcessTemplateDetailEo);

        PageInfo<TransactionProcessTemplateDetailEo> eoPageInfo = transactionProcessTemplateDetailDas.selectPage(transactionProcessTemplateDetailEo, pageNum, pageSize);
        PageInfo<TransactionProcessTemplateDetailRespDto> dtoPageInfo = new PageInfo<>();
        // Paging fields are copied across except list, which is rebuilt below from converted DTOs,
        // and navigatepageNums, which stays at its default.
        CubeBeanUtils.copyProperties(dtoPageInfo, eoPageInfo, "list", "navigatepageNums");

        List<TransactionProcessTemplateDetailRespDto> dtoList = new ArrayList<>();
        // Entities of the page are converted to response DTOs and set as the returned page's list.
        DtoHelper.eoList2DtoList(eoPageInfo.getList(), dtoList, TransactionProcessTemplateDetailRespDto.class);
        dtoPageInfo.setList(dtoList);
        return dtoPageInfo;
    }
}
