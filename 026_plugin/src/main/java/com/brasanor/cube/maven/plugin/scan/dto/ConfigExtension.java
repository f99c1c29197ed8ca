/*
 * Data carrier for one extension point and the list of its implementations.
 */
package com.brasanor.cube.maven.plugin.scan.dto;

import java.util.List;

import lombok.Data;

/**
 * 扩展点及其实现
 */
@Data
public class ConfigExtension {
    private String code;
    private String name;
    private String version;
    private String source;
    private List<ConfigExtensionImpl> impls;
}
