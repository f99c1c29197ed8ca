/*
 * Data access for DistributionClueEo, inheriting every operation from AbstractBaseDas typed with
 * String.
 */
package com.brasanor.cube.center.source.dao.das;

import com.brasanor.cube.center.source.dao.das.base.AbstractBaseDas;
import com.brasanor.cube.center.source.dao.eo.DistributionClueEo;

import org.springframework.stereotype.Service;

@Service
public class DistributionClueDas extends AbstractBaseDas<DistributionClueEo, String> {

}
