/*
 * Holds one trace entry from the parsed tracking reply: the accept time, the station text and a
 * remark, which queryShipping copies into a shared Trace in that order.
 */
package com.brasanor.cube.starter.shipping.kidiniao.bean;

import java.util.Date;

public class KuDiNiaoTraceInfo {

    private Date AcceptTime;


    private String AcceptStation;
    private String Remark;

    public void setAcceptTime(Date AcceptTime) {
        this.AcceptTime = AcceptTime;
    }

    public Date getAcceptTime() {
        return AcceptTime;
    }

    public void setAcceptStation(String AcceptStation) {
        this.AcceptStation = AcceptStation;
    }

    public String getAcceptStation() {
        return AcceptStation;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

    public String getRemark() {
        return Remark;
    }
}
