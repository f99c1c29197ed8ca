/*
 * Contract for services that process a ServiceEvent, with pre- and post-handle hooks taking extra
 * arguments.
 */
package com.brasanor.cube.framework.services;

public interface IService {
    public Object doService(ServiceEvent<?> se);

    public Object preHandle(ServiceEvent<?> se, Object... args);

    public Object postHandle(ServiceEvent<?> se, Object... args);

  
}
