package com.brasanor.cube.center.track.dao.mapper;

import com.brasanor.cube.center.track.dao.eo.TransactionNodeEo;
import com.brasanor.huieryun.ds.BaseMapper;

/**
 * 交易节点查询
 */
public interface TransactionNodeMapper extends BaseMapper<TransactionNodeEo> {

}
