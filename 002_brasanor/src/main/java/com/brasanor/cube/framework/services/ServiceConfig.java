/*
 * Holds configuration values in a Properties object that starts empty; the setter replaces that
 * reference.
 */
package com.brasanor.cube.framework.services;

import java.util.Properties;

/**
 * config ; params
 */
public class ServiceConfig {
    Properties  configs = new Properties();

    public  Properties  getConfigs() {
        return configs;
    }

    public  void setConfigs(Properties  _config) {
        configs = _config;
    }
}
