/*
 * Service contract for stored sale order records: add, modify, remove by id string with the
 * modifier's id, read by id or keyword page, and batch add.
 */
package com.brasanor.cube.center.source.biz.service;

import com.brasanor.cube.center.source.api.dto.request.SaleOrderZtReqDto;
import com.brasanor.cube.center.source.api.dto.response.SaleOrderZtRespDto;
import com.brasanor.cube.center.source.dao.eo.SaleOrderZtEo;
import com.github.pagehelper.PageInfo;

import java.util.List;

/**
 * <p>
 * 零售平台存量订单记录 服务接口
 * </p>
 */
public interface ISaleOrderZtService {

    Long addSaleOrderZt(SaleOrderZtReqDto saleOrderZtReqDto);

    void modifySaleOrderZt(SaleOrderZtReqDto saleOrderZtReqDto);

    void removeSaleOrderZt(String ids, Long modifyPersonId);

    SaleOrderZtRespDto queryById(Long id);

    PageInfo<SaleOrderZtRespDto> queryByPage(String keyword, Integer pageNum, Integer pageSize);

    /**
     * The batch add takes DAO entities directly, not request DTOs like the single add.
     */
    void addSaleOrderZtBatch(List<SaleOrderZtEo> saleOrderZtEoList);
}
