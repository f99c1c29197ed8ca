/*
 * Spring service for TransactionNodeRecordEo rows keyed by String; the empty body means all
 * operations come from AbstractBaseDas.
 */
package com.brasanor.cube.center.track.dao.das;

import com.brasanor.cube.center.track.dao.das.base.AbstractBaseDas;
import com.brasanor.cube.center.track.dao.eo.TransactionNodeRecordEo;

import org.springframework.stereotype.Service;

@Service
public class TransactionNodeRecordDas extends AbstractBaseDas<TransactionNodeRecordEo, String>{

}
