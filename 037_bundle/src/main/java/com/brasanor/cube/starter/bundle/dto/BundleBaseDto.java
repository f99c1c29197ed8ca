/*
 * Bundle coordinates inherited by the response DTOs; readers combine the three into the bundle
 * key.
 */
package com.brasanor.cube.starter.bundle.dto;

import java.io.Serializable;

import lombok.Data;

/**
 * 功能包坐标：groupId、artifactId、version
 */
@Data
public class BundleBaseDto implements Serializable {
    private String groupId;
    private String artifactId;
    private String version;
}
