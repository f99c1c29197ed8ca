/*
 * Spring service for TransactionProcessTemplateEo data, keyed by String, adding nothing to the
 * operations inherited from AbstractBaseDas.
 */
package com.brasanor.cube.center.track.dao.das;

import com.brasanor.cube.center.track.dao.das.base.AbstractBaseDas;
import com.brasanor.cube.center.track.dao.eo.TransactionProcessTemplateEo;

import org.springframework.stereotype.Service;

@Service
public class TransactionProcessTemplateDas extends AbstractBaseDas<TransactionProcessTemplateEo, String>{

}
