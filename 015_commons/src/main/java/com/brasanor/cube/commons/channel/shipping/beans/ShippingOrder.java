package com.brasanor.cube.commons.channel.shipping.beans;

/**
 * 物流下单信息，由各渠道实现按需扩展
 */
public class ShippingOrder {
}
