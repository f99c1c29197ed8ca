package com.brasanor.cube.center.track.biz.service;

import com.brasanor.cube.center.track.api.dto.request.TransactionProcessTemplateReqDto;
import com.brasanor.cube.center.track.api.dto.response.TransactionProcessTemplateRespDto;
import com.github.pagehelper.PageInfo;

/**
 * Service for transaction process templates, with add, modify, remove and paged query operations.
 */
public interface ITransactionProcessTemplateService {

    /**
     * 新增
     * @param transactionProcessTemplateReqDto
     * @return
     */
    Long addTransactionProcessTemplate(TransactionProcessTemplateReqDto transactionProcessTemplateReqDto);

    /**
     * 修改
     * @param transactionProcessTemplateReqDto
     */
    void modifyTransactionProcessTemplate(TransactionProcessTemplateReqDto transactionProcessTemplateReqDto);

    /**
     * 删除业务对象
     * @param ids
     * @param extId
     */
    void removeTransactionProcessTemplate(String ids, Long extId);

    /**
     * 查询业务对象
     * @param id
     * @return
     */
    TransactionProcessTemplateRespDto queryById(Long id);

    /**
     * 查询业务对象列表
     * @param filter 过滤条件
     * @param pageNum
     * @param pageSize
     * @return TransactionProcessTemplateRespDto List
     */
    PageInfo<TransactionProcessTemplateRespDto> queryByPage(String filter, Integer pageNum, Integer pageSize);
}
