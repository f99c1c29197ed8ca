/*
 * Spring service giving data access to PcpOpenapiEo rows keyed by String, with all behaviour
 * inherited from AbstractBaseDas.
 */
package com.brasanor.cube.center.track.dao.das;

import com.brasanor.cube.center.track.dao.das.base.AbstractBaseDas;
import com.brasanor.cube.center.track.dao.eo.PcpOpenapiEo;

import org.springframework.stereotype.Service;

@Service
public class PcpOpenapiDas extends AbstractBaseDas<PcpOpenapiEo, String>{

}
