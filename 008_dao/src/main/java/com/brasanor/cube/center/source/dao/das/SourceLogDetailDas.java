package com.brasanor.cube.center.source.dao.das;

import com.brasanor.cube.center.source.dao.das.base.AbstractBaseDas;
import com.brasanor.cube.center.source.dao.eo.SourceLogDetailEo;

import org.springframework.stereotype.Service;

/**
 * @Description 仓规则日志
 */
@Service
public class SourceLogDetailDas extends AbstractBaseDas<SourceLogDetailEo, String> {
}
