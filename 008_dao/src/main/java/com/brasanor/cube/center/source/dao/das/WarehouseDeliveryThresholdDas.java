package com.brasanor.cube.center.source.dao.das;

import com.brasanor.cube.center.source.dao.das.base.AbstractBaseDas;
import com.brasanor.cube.center.source.dao.eo.WarehouseDeliveryThresholdEo;

import org.springframework.stereotype.Service;

/**
 * 仓库发货阈值
 */
@Service
public class WarehouseDeliveryThresholdDas extends AbstractBaseDas<WarehouseDeliveryThresholdEo, String> {

}
