package com.brasanor.cube.center.track.biz.service;

import com.brasanor.cube.center.track.api.dto.request.TransactionProcessTemplateDetailReqDto;
import com.brasanor.cube.center.track.api.dto.response.TransactionProcessTemplateDetailRespDto;
import com.github.pagehelper.PageInfo;

/**
 * Service for the detail rows of transaction process templates, with add, modify, remove and query
 * operations.
 */
public interface ITransactionProcessTemplateDetailService {

    /**
     * 新增
     * @param transactionProcessTemplateDetailReqDto
     * @return
     */
    Long addTransactionProcessTemplateDetail(TransactionProcessTemplateDetailReqDto transactionProcessTemplateDetailReqDto);

    /**
     * 修改
     * @param transactionProcessTemplateDetailReqDto
     */
    void modifyTransactionProcessTemplateDetail(TransactionProcessTemplateDetailReqDto transactionProcessTemplateDetailReqDto);

    /**
     * 删除业务对象
     * @param ids
     * @param extId
     */
    void removeTransactionProcessTemplateDetail(String ids, Long extId);

    /**
     * 查询业务对象
     * @param id
     * @return
     */
    TransactionProcessTemplateDetailRespDto queryById(Long id);

    /**
     * 查询业务对象列表
     * @param filter 过滤条件
     * @param pageNum
     * @param pageSize
     * @return TransactionProcessTemplateDetailRespDto List
     */
    PageInfo<TransactionProcessTemplateDetailRespDto> queryByPage(String filter, Integer pageNum, Integer pageSize);
}
