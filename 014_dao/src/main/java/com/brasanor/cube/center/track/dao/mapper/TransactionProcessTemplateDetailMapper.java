package com.brasanor.cube.center.track.dao.mapper;

import com.brasanor.cube.center.track.dao.eo.TransactionProcessTemplateDetailEo;
import com.brasanor.huieryun.ds.BaseMapper;

/**
 * 流程模板明细查询
 */
public interface TransactionProcessTemplateDetailMapper extends BaseMapper<TransactionProcessTemplateDetailEo> {
}
