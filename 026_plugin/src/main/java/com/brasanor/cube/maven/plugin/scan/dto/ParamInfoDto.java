/*
 * Data carrier for one method parameter: its type name, its name, whether it is required, and its
 * property details.
 */
package com.brasanor.cube.maven.plugin.scan.dto;

import java.util.List;

import lombok.Data;

/**
 * 接口方法参数信息
 */
@Data
public class ParamInfoDto {
    private String paramTypeName;
    private String name;
    private Boolean required;
    private List<ParamDetailInfoDto> paramDetailInfoDtoList;
}
