package com.brasanor.cube.center.source.dao.das;

import com.brasanor.cube.center.source.dao.das.base.AbstractBaseDas;
import com.brasanor.cube.center.source.dao.eo.DismantleWhiteEo;

import org.springframework.stereotype.Service;

/**
 * 拆单白名单
 */
@Service
public class DismantleWhiteDas extends AbstractBaseDas<DismantleWhiteEo, String> {

}
