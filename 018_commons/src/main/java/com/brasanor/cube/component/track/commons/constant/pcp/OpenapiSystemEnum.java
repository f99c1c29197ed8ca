/*
 * Third-party systems reached through the external interfaces, each with a code equal to its
 * constant name and a display description; for several, the description just repeats the code.
 */
package com.brasanor.cube.component.track.commons.constant.pcp;

/**
 * 外部接口对接的三方系统
 */
public enum OpenapiSystemEnum {

    ACCOUNTS("ACCOUNTS", "财务系统"),
    CSP("CSP", "CSP"),
    CSP_EAS("CSP_EAS", "CSP/EAS"),
    E3("E3", "E3"),
    E3BS("E3BS", "E3BS"),
    E3MY("E3MY", "E3MY"),
    EAS("EAS", "EAS"),
    INVOICING_MANAGEMENT("INVOICING_MANAGEMENT", "发票管理系统"),
    MDM("MDM", "主数据系统"),
    NUTRITION("NUTRITION", "营养系统"),
    OA("OA", "OA系统"),
    RQ_WMS("RQ_WMS", "WMS"),
    SAP("SAP", "SAP"),
    ;

    /**
     * 编码
     */
    private final String code;
    /**
     * 描述
     */
    private final String desc;

    OpenapiSystemEnum(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
