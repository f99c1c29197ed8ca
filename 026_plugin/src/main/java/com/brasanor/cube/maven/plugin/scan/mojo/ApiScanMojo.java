package com.brasanor.cube.maven.plugin.scan.mojo;

import org.apache.maven.plugin.logging.Log;
import org.apache.maven.project.MavenProject;

/**
 * 接口层模块的 api 扫描（bundle-scan），由 gen-api-json 的扫描写出 bundle-api.json
 */
public class ApiScanMojo extends BaseScanMojo {

    public ApiScanMojo(MavenProject mavenProject, Log log) {
        super(mavenProject, log);
    }

    @Override
    public void execute() {
        new com.brasanor.cube.maven.plugin.scan.ApiScanMojo(mavenProject, log).execute();
    }
}
