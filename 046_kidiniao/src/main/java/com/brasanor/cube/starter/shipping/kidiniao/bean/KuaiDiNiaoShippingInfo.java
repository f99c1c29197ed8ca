/*
 * Target bean for the tracking reply's JSON. fastjson fills it through the setters, and
 * queryShipping reads only the state and the trace list. The other fields carry the echoed request
 * identifiers and the outcome of the call.
 */
package com.brasanor.cube.starter.shipping.kidiniao.bean;

import java.util.List;

public class KuaiDiNiaoShippingInfo {

    private String EBusinessID;

    private String OrderCode;

    private String ShipperCode;

    private String LogisticCode;

    /**
     * As a primitive, this field reads false when the reply never sets it.
     */
    private boolean Success;

    /**
     * Copied unchanged into ShippingInfo's state; its values are not interpreted anywhere in this
     * code.
     */
    private String State;
    private String Reason;


    private List<KuDiNiaoTraceInfo> traces;

    public void setEBusinessID(String EBusinessID) {
        this.EBusinessID = EBusinessID;
    }

    public String getEBusinessID() {
        return EBusinessID;
    }

    public void setOrderCode(String OrderCode) {
        this.OrderCode = OrderCode;
    }

    public String getOrderCode() {
        return OrderCode;
    }

    public void setShipperCode(String ShipperCode) {
        this.ShipperCode = ShipperCode;
    }

    public String getShipperCode() {
        return ShipperCode;
    }

    public void setLogisticCode(String LogisticCode) {
        this.LogisticCode = LogisticCode;
    }

    public String getLogisticCode() {
        return LogisticCode;
    }

    public void setSuccess(boolean Success) {
        this.Success = Success;
    }

    public boolean getSuccess() {
        return Success;
    }

    public void setState(String State) {
        this.State = State;
    }

    public String getState() {
        return State;
    }

    public void setReason(String Reason) {
        this.Reason = Reason;
    }

    public String getReason() {
        return Reason;
    }

    /**
     * Returns the same flag as getSuccess.
     */
    public boolean isSuccess() {
        return Success;
    }

    public List<KuDiNiaoTraceInfo> getTraces() {
        return traces;
    }

    public void setTraces(List<KuDiNiaoTraceInfo> traces) {
        this.traces = traces;
    }
}
