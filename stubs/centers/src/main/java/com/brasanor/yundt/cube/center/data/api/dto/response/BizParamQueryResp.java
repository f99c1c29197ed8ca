/*
 * Stand-in for the data center's runtime setting value (com.brasanor.yundt.cube.center.data.api.dto.response.BizParamQueryResp),
 * written from the extension starter's callers (042): the levels' values as in BizExtImplQueryResp, and the value answered.
 */
package com.brasanor.yundt.cube.center.data.api.dto.response;

public class BizParamQueryResp extends BizExtImplQueryResp {

    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
