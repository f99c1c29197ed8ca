/*
 * Root object of the config JSON: the module's Maven coordinates together with its business
 * parameters and extension points.
 */
package com.brasanor.cube.maven.plugin.scan.dto;

import java.util.List;

import lombok.Data;

/**
 * 模块的配置描述：业务参数（ICubeValue）与扩展点（ICubeExtension）
 */
@Data
public class CubeConfig {
    private String groupId;
    private String artifactId;
    private String version;
    private List<ConfigParameter> parameters;
    private List<ConfigExtension> extensions;
}
