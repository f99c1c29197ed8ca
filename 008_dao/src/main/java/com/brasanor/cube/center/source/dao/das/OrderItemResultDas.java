package com.brasanor.cube.center.source.dao.das;

import com.brasanor.cube.center.source.dao.das.base.AbstractBaseDas;
import com.brasanor.cube.center.source.dao.eo.OrderItemResultEo;

import org.springframework.stereotype.Service;

/**
 * @description 订单商品寻源结果
 */
@Service
public class OrderItemResultDas extends AbstractBaseDas<OrderItemResultEo, String> {
}
