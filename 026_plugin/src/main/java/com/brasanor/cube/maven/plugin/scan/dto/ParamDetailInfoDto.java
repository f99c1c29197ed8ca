/*
 * Data carrier for one property of a parameter Dto: its type, name and value.
 */
package com.brasanor.cube.maven.plugin.scan.dto;

import lombok.Data;

/**
 * 参数 Dto 的属性信息
 */
@Data
public class ParamDetailInfoDto {
    private String type;
    private String name;
    private String value;
}
