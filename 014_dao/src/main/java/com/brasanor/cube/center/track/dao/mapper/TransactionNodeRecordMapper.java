package com.brasanor.cube.center.track.dao.mapper;

import com.brasanor.cube.center.track.dao.eo.TransactionNodeRecordEo;
import com.brasanor.huieryun.ds.BaseMapper;

/**
 * 交易节点调用记录查询
 */
public interface TransactionNodeRecordMapper extends BaseMapper<TransactionNodeRecordEo> {
}
