/*
 * Binds TransactionRetryLogEo to BaseMapper, declaring no extra query methods.
 */
package com.brasanor.cube.center.track.dao.mapper;

import com.brasanor.cube.center.track.dao.eo.TransactionRetryLogEo;
import com.brasanor.huieryun.ds.BaseMapper;

public interface TransactionRetryLogMapper extends BaseMapper<TransactionRetryLogEo> {
}
