package com.brasanor.cube.framework.services;

/**
 * real config or params factory object
 */
public interface IServiceConfigFactory {

    public ServiceConfig findConfig();

    /**
     * By default the arguments are ignored and an empty config is returned.
     */
    public default ServiceConfig findConfig(Object... args) {
        return new ServiceConfig();
    }
}
