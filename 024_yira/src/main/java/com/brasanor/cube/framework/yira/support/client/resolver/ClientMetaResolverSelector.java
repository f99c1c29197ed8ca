/*
 * Chooses how client metadata is resolved for one API class. Classes that carry @XmetaApi get a
 * new XMetaClientMetaResolver built from the held properties and environment. All other classes
 * share the static fallback resolver registered through buildFallbackClientMetaResolver.
 */
package com.brasanor.cube.framework.yira.support.client.resolver;

import com.brasanor.cube.framework.yira.support.XmetaApiEnhanceProperties;
import com.brasanor.huieryun.meta.annotation.XmetaApi;

import org.springframework.core.env.Environment;

public class ClientMetaResolverSelector {

    protected final XmetaApiEnhanceProperties enhanceProperties;
    protected final Environment environment;
    /**
     * Static, so one fallback is shared by every selector instance; it stays null until
     * buildFallbackClientMetaResolver runs.
     */
    private static AbstractClientMetaResolver fallbackClientMetaResolver;

    public ClientMetaResolverSelector(XmetaApiEnhanceProperties xmetaApiEnhanceProperties, Environment environment) {
        this.environment=environment;
        this.enhanceProperties=xmetaApiEnhanceProperties;
    }

    public static void buildFallbackClientMetaResolver(AbstractClientMetaResolver fallbackClientMetaResolver) {
        ClientMetaResolverSelector.fallbackClientMetaResolver = fallbackClientMetaResolver;
    }

    public IClientMetaResolver select(Class<?> xMetaApiClass) {
        XmetaApi metaApi = xMetaApiClass.getAnnotation(XmetaApi.class);
        if (metaApi == null) {
            //非注解扫描xmetaApi
            return fallbackClientMetaResolver;
        } else {
            // A new resolver is built on every call; nothing is cached between calls.
            return new XMetaClientMetaResolver(enhanceProperties,this.environment);
        }

    }
}
