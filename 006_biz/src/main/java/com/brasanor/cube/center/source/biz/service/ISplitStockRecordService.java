/*
 * Service contract for split stock records: add, modify, remove by id string with the modifier's
 * id, read by id or keyword page, and batch add.
 */
package com.brasanor.cube.center.source.biz.service;

import com.brasanor.cube.center.source.api.dto.request.SplitStockRecordReqDto;
import com.brasanor.cube.center.source.api.dto.response.SplitStockRecordRespDto;
import com.brasanor.cube.center.source.dao.eo.SplitStockRecordEo;
import com.github.pagehelper.PageInfo;

import java.util.List;

/**
 * <p>
 * <p/>
 * 元库存拆采记录 服务接口
 * </>
 */
public interface ISplitStockRecordService {

    Long addSplitStockRecord(SplitStockRecordReqDto splitStockRecordReqDto);

    void modifySplitStockRecord(SplitStockRecordReqDto splitStockRecordReqDto);

    void removeSplitStockRecord(String ids, Long modifyPersonId);

    SplitStockRecordRespDto queryById(Long id);

    PageInfo<SplitStockRecordRespDto> queryByPage(String keyword, Integer pageNum, Integer pageSize);

    /**
     * The batch add takes DAO entities directly rather than request DTOs, as ISaleOrderZtService
     * does.
     */
    void addSplitStockRecordBatch(List<SplitStockRecordEo> splitStockRecordEoList);
}
