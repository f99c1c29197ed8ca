/*
 * Binds TransactionProcessTemplateEo to BaseMapper and declares no methods of its own.
 */
package com.brasanor.cube.center.track.dao.mapper;

import com.brasanor.cube.center.track.dao.eo.TransactionProcessTemplateEo;
import com.brasanor.huieryun.ds.BaseMapper;

public interface TransactionProcessTemplateMapper extends BaseMapper<TransactionProcessTemplateEo> {
}
