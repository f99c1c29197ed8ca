/*
 * Exposes the config scan in the mojo package; the subclass adds no behaviour and only forwards
 * the project and log to ConfigScanMojo's constructor.
 */
package com.brasanor.cube.maven.plugin.scan.mojo;

import com.brasanor.cube.maven.plugin.scan.ConfigScanMojo;

import org.apache.maven.plugin.logging.Log;
import org.apache.maven.project.MavenProject;

/**
 * 配置模块的业务参数与扩展点扫描（bundle-scan），由 gen-config-json 的扫描写出 cube-config.json
 */
public class ConfScanMojo extends ConfigScanMojo {

    public ConfScanMojo(MavenProject mavenProject, Log log) {
        super(mavenProject, log);
    }
}
