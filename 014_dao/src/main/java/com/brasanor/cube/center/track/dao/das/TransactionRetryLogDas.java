/*
 * Spring service for TransactionRetryLogEo rows keyed by String, relying wholly on operations
 * inherited from AbstractBaseDas.
 */
package com.brasanor.cube.center.track.dao.das;

import com.brasanor.cube.center.track.dao.das.base.AbstractBaseDas;
import com.brasanor.cube.center.track.dao.eo.TransactionRetryLogEo;

import org.springframework.stereotype.Service;

@Service
public class TransactionRetryLogDas extends AbstractBaseDas<TransactionRetryLogEo, String>{

}
