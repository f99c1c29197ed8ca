/*
 * Data carrier for one interface method: two descriptive texts, the request method, the URI and
 * its parameter list.
 */
package com.brasanor.cube.maven.plugin.scan.dto;

import java.util.List;

import lombok.Data;

/**
 * 接口方法信息
 */
@Data
public class MethodInfoDto {
    private String value;
    private String notes;
    private String method;
    private String uri;
    private List<ParamInfoDto> paramInfoDtoList;
}
