/*
 * Data access for SaleOrderZtEo, with all operations inherited from AbstractBaseDas typed with
 * String.
 */
package com.brasanor.cube.center.source.dao.das;

import com.brasanor.cube.center.source.dao.das.base.AbstractBaseDas;
import com.brasanor.cube.center.source.dao.eo.SaleOrderZtEo;

import org.springframework.stereotype.Service;

@Service
public class SaleOrderZtDas extends AbstractBaseDas<SaleOrderZtEo, String> {
}
