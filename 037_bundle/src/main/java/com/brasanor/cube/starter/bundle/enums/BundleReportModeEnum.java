/*
 * Lists the two bundle report modes, each pairing an int key (0 or 1) with a readable description.
 */
package com.brasanor.cube.starter.bundle.enums;

public enum  BundleReportModeEnum{
    MQ_REST(0,"MQ通知+rest请求回调"),
    MQ(1,"MQ直接上报");
    private int key;
    private String desc;

    BundleReportModeEnum(int key, String desc) {
        this.desc = desc;
        this.key = key;
    }

    public int getKey() {
        return key;
    }

    public String getDesc() {
        return desc;
    }
}
