/*
 * Spring service for TransactionEo rows keyed by String; all of its behaviour is inherited from
 * AbstractBaseDas.
 */
package com.brasanor.cube.center.track.dao.das;

import com.brasanor.cube.center.track.dao.das.base.AbstractBaseDas;
import com.brasanor.cube.center.track.dao.eo.TransactionEo;

import org.springframework.stereotype.Service;

@Service
public class TransactionDas extends AbstractBaseDas<TransactionEo, String> {

}
