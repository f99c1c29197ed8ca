/*
 * Spring service giving TransactionNodeEo data access, keyed by String, with every operation
 * inherited from AbstractBaseDas.
 */
package com.brasanor.cube.center.track.dao.das;

import com.brasanor.cube.center.track.dao.das.base.AbstractBaseDas;
import com.brasanor.cube.center.track.dao.eo.TransactionNodeEo;

import org.springframework.stereotype.Service;

@Service
public class TransactionNodeDas extends AbstractBaseDas<TransactionNodeEo, String>{

}
