package com.brasanor.cube.center.source.dao.das;

import com.brasanor.cube.center.source.dao.das.base.AbstractBaseDas;
import com.brasanor.cube.center.source.dao.eo.SourceLogEo;

import org.springframework.stereotype.Service;

/**
 * @Description 寻源运行日志
 */
@Service
public class SourceLogDas extends AbstractBaseDas<SourceLogEo, String> {
}
