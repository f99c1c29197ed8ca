/*
 * Data carrier naming one implementation of an extension point.
 */
package com.brasanor.cube.maven.plugin.scan.dto;

import lombok.Data;

/**
 * 扩展点实现
 */
@Data
public class ConfigExtensionImpl {
    private String code;
    private String name;
    private String description;
}
