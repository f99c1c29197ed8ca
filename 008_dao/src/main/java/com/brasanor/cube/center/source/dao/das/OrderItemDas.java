package com.brasanor.cube.center.source.dao.das;

import com.brasanor.cube.center.source.dao.das.base.AbstractBaseDas;
import com.brasanor.cube.center.source.dao.eo.OrderItemEo;

import org.springframework.stereotype.Service;

/**
 * 订单明细
 *
 */

@Service
public class OrderItemDas extends AbstractBaseDas<OrderItemEo,String> {
}
