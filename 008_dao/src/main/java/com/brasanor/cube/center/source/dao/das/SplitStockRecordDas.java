/*
 * Data access for SplitStockRecordEo records; it declares no methods and relies entirely on
 * AbstractBaseDas.
 */
package com.brasanor.cube.center.source.dao.das;

import com.brasanor.cube.center.source.dao.das.base.AbstractBaseDas;
import com.brasanor.cube.center.source.dao.eo.SplitStockRecordEo;

import org.springframework.stereotype.Service;

@Service
public class SplitStockRecordDas extends AbstractBaseDas<SplitStockRecordEo, String> {

}
