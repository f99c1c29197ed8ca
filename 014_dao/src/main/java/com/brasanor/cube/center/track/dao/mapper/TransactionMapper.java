/*
 * Binds TransactionEo to BaseMapper and declares no methods of its own.
 */
package com.brasanor.cube.center.track.dao.mapper;

import com.brasanor.cube.center.track.dao.eo.TransactionEo;
import com.brasanor.huieryun.ds.BaseMapper;

public interface TransactionMapper extends BaseMapper<TransactionEo> {
}
