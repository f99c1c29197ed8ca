/*
 * Stand-in for the data center's runtime setting query (com.brasanor.yundt.cube.center.data.api.dto.request.ConfigQueryReq),
 * written from the extension starter's callers (042): the setting or extension code, the caller's identity context,
 * a business identity code or the identity objects as JSON. Setters chain.
 */
package com.brasanor.yundt.cube.center.data.api.dto.request;

import com.brasanor.cube.starter.extension.BizIdContext;

import java.io.Serializable;

public class ConfigQueryReq implements Serializable {

    private String code;

    private BizIdContext bizIdContext;

    private String bidIdCode;

    private String bizObjs;

    public String getCode() {
        return code;
    }

    public ConfigQueryReq setCode(String code) {
        this.code = code;
        return this;
    }

    public BizIdContext getBizIdContext() {
        return bizIdContext;
    }

    public ConfigQueryReq setBizIdContext(BizIdContext bizIdContext) {
        this.bizIdContext = bizIdContext;
        return this;
    }

    public String getBidIdCode() {
        return bidIdCode;
    }

    public ConfigQueryReq setBidIdCode(String bidIdCode) {
        this.bidIdCode = bidIdCode;
        return this;
    }

    public String getBizObjs() {
        return bizObjs;
    }

    public ConfigQueryReq setBizObjs(String bizObjs) {
        this.bizObjs = bizObjs;
        return this;
    }
}
