/*
 * Serializable holder that pairs an array of API strings with a list of method descriptions;
 * toString renders both in a JSON-like form with single quotes.
 */
package com.brasanor.cube.maven.plugin.scan.dto;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public class ApiInfoDto implements Serializable {

    private String[]            apis;
    private List<MethodInfoDto> methodInfoDtoList;      // 方法信息

    @Override
    public String toString() {
        // Arrays.toString prints a null array as "null", and a null list also prints as "null"
        // through string concatenation.
        return "{" +
                "'apis':" + Arrays.toString(apis) +
                ", 'methodInfoDtoList':" + methodInfoDtoList +
                '}';
    }

    public String[] getApis() {
        return apis;
    }

    public void setApis(String[] apis) {
        this.apis = apis;
    }

    public List<MethodInfoDto> getMethodInfoDtoList() {
        return methodInfoDtoList;
    }

    public void setMethodInfoDtoList(List<MethodInfoDto> methodInfoDtoList) {
        this.methodInfoDtoList = methodInfoDtoList;
    }
}
