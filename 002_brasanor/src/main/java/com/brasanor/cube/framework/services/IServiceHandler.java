/*
 * Functional interface whose single method turns a ServiceEvent into a result object.
 */
package com.brasanor.cube.framework.services;

/**
 * service handler
 */
@FunctionalInterface
public interface IServiceHandler {
    
    public Object handle(ServiceEvent<?> se);
}
