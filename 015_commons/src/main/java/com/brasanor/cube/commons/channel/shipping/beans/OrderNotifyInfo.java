/*
 * Carries the result of submitting or querying a shipping order: the shipping order number, its
 * waybill numbers, a delivery-prediction result and a return waybill number, exposed through plain
 * getters and setters.
 */
package com.brasanor.cube.commons.channel.shipping.beans;

import java.util.List;

public class OrderNotifyInfo {
    private String orderNo;// 物流单号
    /**
     * Held as a list, so one order can carry several waybill numbers; null until set.
     */
    private List<String> shippingNo;// 运单号
    private String filterResult;// 快递预测结果
    private String returnTrackingNo;// 退货运单号

    public String getReturnTrackingNo() {
        return returnTrackingNo;
    }

    public void setReturnTrackingNo(String returnTrackingNo) {
        this.returnTrackingNo = returnTrackingNo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public List<String> getShippingNo() {
        return shippingNo;
    }

    public void setShippingNo(List<String> shippingNo) {
        this.shippingNo = shippingNo;
    }

    public String getFilterResult() {
        return filterResult;
    }

    public void setFilterResult(String filterResult) {
        this.filterResult = filterResult;
    }

}
