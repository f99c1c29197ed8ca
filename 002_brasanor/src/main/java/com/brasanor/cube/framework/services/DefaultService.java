/*
 * Runs the handler registered under the event's integer code, or returns null when none is
 * registered; postHandle returns null and preHandle throws UnsupportedOperationException.
 */
package com.brasanor.cube.framework.services;

import java.util.HashMap;
import java.util.Map;

/**
 * IService轻量服务注册
 */
public class DefaultService implements IService {

    @Override
    public Object postHandle(ServiceEvent<?> se, Object... args) {
        return null;
    }

    @Override
    public Object preHandle(ServiceEvent<?> se, Object... args) {
        throw new UnsupportedOperationException("Not supported yet."); 
    }
    
    /**
     * Keyed by ServiceEvent code; package-private, so only classes in this package can register
     * handlers.
     */
    Map<Integer,IServiceHandler> handlers =new HashMap<>();

    @Override
    public Object doService(ServiceEvent<?> se) {
        IServiceHandler handler = handlers.get(se.code);
        if (null != handler) {
            return handler.handle(se);
        }
        return null;
    }

}
