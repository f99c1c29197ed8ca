package com.brasanor.cube.center.source.dao.das;

import com.brasanor.cube.center.source.dao.das.base.AbstractBaseDas;
import com.brasanor.cube.center.source.dao.eo.ClueSuitAttributeEo;

import org.springframework.stereotype.Service;

/**
 * @Description 线索属性
 */
@Service
public class ClueSuitAttributeDas extends AbstractBaseDas<ClueSuitAttributeEo, String> {
}
