/*
 * Payload of ORDER_SHIPPED, looked up by its class name; the test tells messages apart by orderNo,
 * so that value must survive the trip through the broker.
 */
package com.brasanor.cube.test.event;

/** the DTO of the domain event ORDER_SHIPPED */
public class OrderShipped {

    private String orderNo;

    public OrderShipped() {
    }

    public OrderShipped(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
