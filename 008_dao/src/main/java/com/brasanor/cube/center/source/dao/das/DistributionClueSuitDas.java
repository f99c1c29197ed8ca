package com.brasanor.cube.center.source.dao.das;

import com.brasanor.cube.center.source.dao.das.base.AbstractBaseDas;
import com.brasanor.cube.center.source.dao.eo.DistributionClueSuitEo;

import org.springframework.stereotype.Service;

/**
 * @Description 配货线索套装明细
 */
@Service
public class DistributionClueSuitDas extends AbstractBaseDas<DistributionClueSuitEo, String> {
}
