/*
 * Exposes the shared API scan in the mojo package; it adds no behaviour and passes the project and
 * log straight to the parent constructor.
 */
package com.brasanor.cube.maven.plugin.scan.mojo;

import org.apache.maven.plugin.logging.Log;
import org.apache.maven.project.MavenProject;

/**
 * 接口层模块的 api 扫描（bundle-scan），由 gen-api-json 的扫描写出 bundle-api.json
 */
public class ApiScanMojo extends com.brasanor.cube.maven.plugin.scan.ApiScanMojo {

    public ApiScanMojo(MavenProject mavenProject, Log log) {
        super(mavenProject, log);
    }
}
