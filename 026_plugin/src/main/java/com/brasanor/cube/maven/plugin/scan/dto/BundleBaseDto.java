/*
 * Data carrier for a bundle's basic description: its Maven coordinates, its kind, its place in the
 * module hierarchy, and the coordinates of the bundles it depends on.
 */
package com.brasanor.cube.maven.plugin.scan.dto;

import java.util.Date;
import java.util.List;

import lombok.Data;

/**
 * 功能包基本信息（application.yml 的 bundle 节点）
 */
@Data
public class BundleBaseDto {
    private String groupId;
    private String artifactId;
    private String version;
    private Date createTime;
    /**
     * frontend, backend, center
     */
    private String type;
    private String parentBundle;
    private String module;
    private String application;
    private String domain;
    private String name;
    private String descr;
    /**
     * Each dependency is identified by groupId, artifactId and version only.
     */
    private List<Dependency> dependencies;

    /**
     * 依赖的功能包
     */
    @Data
    public static class Dependency {
        private String groupId;
        private String artifactId;
        private String version;
    }
}
