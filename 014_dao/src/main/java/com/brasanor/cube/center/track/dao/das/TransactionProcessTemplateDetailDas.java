/*
 * Spring service for TransactionProcessTemplateDetailEo rows keyed by String; it declares no
 * members, so every operation is inherited from AbstractBaseDas.
 */
package com.brasanor.cube.center.track.dao.das;

import com.brasanor.cube.center.track.dao.das.base.AbstractBaseDas;
import com.brasanor.cube.center.track.dao.eo.TransactionProcessTemplateDetailEo;

import org.springframework.stereotype.Service;

@Service
public class TransactionProcessTemplateDetailDas extends AbstractBaseDas<TransactionProcessTemplateDetailEo, String>{

}
