/*
 * Holds tracking data for one waybill: its number, carrier code, signed-for state and the list of
 * Trace tracking events, as returned by IShippingChannel queries and subscription pushes.
 */
package com.brasanor.cube.commons.channel.shipping.beans;

import java.util.List;

public class ShippingInfo {
    private String shippingNo;// 运单号
    private String shippingCode;// 快递公司编码
    /**
     * A string rather than a boolean, so its values are whatever the filling channel sets.
     */
    private String state;// 是否签收
    private List<Trace> traces;// 物流动态

    public List<Trace> getTraces() {
        return traces;
    }

    public void setTraces(List<Trace> traces) {
        this.traces = traces;
    }

    public String getShippingNo() {
        return shippingNo;
    }

    public void setShippingNo(String shippingNo) {
        this.shippingNo = shippingNo;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getShippingCode() {
        return shippingCode;
    }

    public void setShippingCode(String shippingCode) {
        this.shippingCode = shippingCode;
    }

}
