/*
 * Data carrier for one business parameter: its code, how a value is chosen, its value type, its
 * allowed values as string pairs, and where it comes from.
 */
package com.brasanor.cube.maven.plugin.scan.dto;

import java.util.Map;

import lombok.Data;

/**
 * 业务参数
 */
@Data
public class ConfigParameter {
    private String code;
    private String description;
    /**
     * 选择方式，见 SelectTypeConstants
     */
    private Integer selectType;
    /**
     * 值类型，见 ValueTypeConstants
     */
    private String valueType;
    private Map<String, String> availableValues;
    private String version;
    private String source;
}
