/*
 * Payload of ORDER_PAID, linked to the event through this fully qualified class name; the
 * no-argument constructor and setter allow bean-style rebuilding.
 */
package com.brasanor.cube.test.event;

/** the DTO of the domain event ORDER_PAID */
public class OrderPaid {

    private String orderNo;

    public OrderPaid() {
    }

    public OrderPaid(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
