package com.brasanor.cube.center.source.dao.das;

import com.brasanor.cube.center.source.dao.das.base.AbstractBaseDas;
import com.brasanor.cube.center.source.dao.eo.ClueDeliveryWarehouseBlackEo;

import org.springframework.stereotype.Service;

/**
 * 线索发货仓黑名单
 */
@Service
public class ClueDeliveryWarehouseBlackDas extends AbstractBaseDas<ClueDeliveryWarehouseBlackEo,String> {
}
