package com.brasanor.cube.center.source.dao.das;

import com.brasanor.cube.center.source.dao.das.base.AbstractBaseDas;
import com.brasanor.cube.center.source.dao.eo.OrderAddrEo;

import org.springframework.stereotype.Service;

/**
 * 订单收货人地址历史
 *
 */

@Service
public class OrderAddrDas extends AbstractBaseDas<OrderAddrEo,String> {
}
