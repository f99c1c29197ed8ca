/*
 * Pairs a collection type name with the Param entries of its element type.
 */
package com.brasanor.cube.maven.plugin.scan.dto;

import java.util.List;

import lombok.Data;

/**
 * 集合类参数的类型描述（如 List&lt;XxxDto&gt;）及其元素参数
 */
@Data
public class ParamVo {
    private String type;
    private List<ApiBatchDto.ApiList.PathList.Param> params;
}
