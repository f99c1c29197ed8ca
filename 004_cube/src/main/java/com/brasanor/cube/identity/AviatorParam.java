/*
 * Mutable holder for the Aviator parameter map, which stays null until setParamMap stores the
 * caller's map.
 */
package com.brasanor.cube.identity;

import java.util.Map;

/**
 * 交给Aviator求值的参数
 */
public class AviatorParam {

    private Map<String, Object> paramMap;

    public Map<String, Object> getParamMap() {
        return paramMap;
    }

    public void setParamMap(Map<String, Object> paramMap) {
        this.paramMap = paramMap;
    }
}
