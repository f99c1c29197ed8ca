package com.brasanor.cube.center.source.dao.das;

import com.brasanor.cube.center.source.dao.das.base.AbstractBaseDas;
import com.brasanor.cube.center.source.dao.eo.ClueEo;

import org.springframework.stereotype.Service;

/**
 * 线索
 *
 */

@Service
public class ClueDas extends AbstractBaseDas<ClueEo,String> {
}
