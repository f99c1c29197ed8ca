/*
 * Wraps a request object of any type in a final field, inside a class extending BaseVo.
 */
package com.brasanor.cube.statemachine.engine.vo.header;

import com.brasanor.vo.BaseVo;

/**
 * <p>
 * 事件请求包装
 * </p>
 */
public class CisBaseRequest<RQ> extends BaseVo {

    /**
     * 原始请求
     */
    private final RQ requestData;

    public CisBaseRequest(RQ requestData) {
        this.requestData = requestData;
    }

    public RQ getRequestData() {
        return requestData;
    }
}
