package com.brasanor.cube.center.source.dao.das;

import com.brasanor.cube.center.source.dao.das.base.AbstractBaseDas;
import com.brasanor.cube.center.source.dao.eo.OrderEo;

import org.springframework.stereotype.Service;

/**
 * 订单
 *
 */

@Service
public class OrderDas extends AbstractBaseDas<OrderEo,String> {
}
