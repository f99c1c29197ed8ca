/*
 * Derives HSF and Feign client settings from the @XmetaApi annotation on an API class. Every
 * method reads the annotation again from the class it is given, so the class must carry it, which
 * the selector ensures before choosing this resolver. The group is the annotation's group, or its
 * name when the group is blank. The version is the explicit one, else a "/vN/" prefix found in the
 * path, else the configured default. Paths come from value, else path, and get the version
 * prepended unless they already start with one.
 */
package com.brasanor.cube.framework.yira.support.client.resolver;

import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.ReUtil;
import cn.hutool.core.util.StrUtil;

import com.brasanor.cube.framework.yira.support.XmetaApiEnhanceProperties;
import com.brasanor.huieryun.meta.annotation.XmetaApi;

import org.springframework.beans.factory.config.ConfigurableBeanFactory;
import org.springframework.core.env.Environment;

public class XMetaClientMetaResolver extends AbstractClientMetaResolver<XmetaApi> {

    public XMetaClientMetaResolver(XmetaApiEnhanceProperties enhanceProperties, Environment environment) {
        super(enhanceProperties,environment);
    }

    @Override
    public String getHsfProviderGroupName(Class<?> xMetaApiClass) {
        // getAnnotation returns null for an unannotated class, and getGroupName would then throw
        // NullPointerException.
        XmetaApi metaApi = xMetaApiClass.getAnnotation(XmetaApi.class);
        String groupName = getGroupName(metaApi);

        // A blank group falls back to the brasanor.env.module property, which may itself be null.
        String hsfGroupName = resolve(null,groupName);
        if(StrUtil.isBlank(hsfGroupName)) {
            LOG.warn("XmetaApi 未设置group属性，则默认使用\"brasanor.env.module\"设置的值！Api类名：${}",xMetaApiClass.getName());
            hsfGroupName = environment.getProperty("brasanor.env.module");
        }
        LOG.info("getHsfProviderGroupName,className={},group={},hsfGroupName={}",xMetaApiClass.getName(),groupName,hsfGroupName);
        return hsfGroupName;
    }
    @Override
    public String getGroupName(XmetaApi metaApi) {
        // Group wins; a blank group falls back to name, e.g. group "" and name "order" give
        // "order".
        return ObjectUtil.defaultIfBlank(metaApi.group(),metaApi.name());
    }

    @Override
    public String getHsfClientGroupName(Class<?> xMetaApiClass) {
        XmetaApi metaApi = xMetaApiClass.getAnnotation(XmetaApi.class);
        String groupName = getGroupName(metaApi);
        String hsfGroupName =  resolve(null,groupName);
        LOG.info("getHsfClientGroupName,className={},group={},hsfGroupName={}",xMetaApiClass.getName(),groupName,hsfGroupName);
        return hsfGroupName;
    }
    @Override
    public String getHsfServiceVersion(ConfigurableBeanFactory beanFactory, Class<?> xMetaApiClass) {
        XmetaApi metaApi = xMetaApiClass.getAnnotation(XmetaApi.class);
        String version = metaApi.version();
        if(StrUtil.isBlank(version)) {
            // With no explicit version, the version is read from the path, trying value first and
            // then path.
            String path = this.getPath(resolve(beanFactory,metaApi.value()));
            if(StrUtil.isBlank(path)) {
                path = this.getPath(resolve(beanFactory,metaApi.path()));
            }
            // The pattern needs a slash, "v", exactly one digit and a slash, so "/v2/orders"
            // yields substring(1,3) = "v2", while "/v10/orders" does not match.
            if(StrUtil.isNotBlank(path) && ReUtil.isMatch("^/v\\d/.*",path)) {
                return path.substring(1,3);
            }

        }
        // Reached when no explicit version exists and the path carried no version; the configured
        // default may itself be blank.
        if(StrUtil.isBlank(version)) {
            version=enhanceProperties.getVersion();
        }
        LOG.info("getHsfServiceVersion,className={},serviceVersion={}",xMetaApiClass.getName(),version);
        return version;
    }

    @Override
    public String getFeignApiPath(ConfigurableBeanFactory beanFactory, Class<?> xMetaApiClass) {
        return getPath(beanFactory,xMetaApiClass);
    }

    @Override
    public String getFeignApiName(Class<?> xMetaApiClass) {
        XmetaApi metaApi = xMetaApiClass.getAnnotation(XmetaApi.class);
        String groupName = getGroupName(metaApi);
        // The resolved group is further passed through getName to form the Feign client name.
        String feignApiName = getName(resolve(null,groupName));
        LOG.info("getFeignApiName,className={},group={},feignApiName={}",xMetaApiClass.getName(),groupName,feignApiName);
        return feignApiName;
    }

    @Override
    public String getFeignApiUrl(Class<?> xMetaApiClass) {
        XmetaApi metaApi = xMetaApiClass.getAnnotation(XmetaApi.class);
        return getUrl(resolve(null,metaApi.url()));
    }

    @Override
    public Class<?> getFeignClientFallback(Class<?> xMetaApiClass) {
        XmetaApi metaApi = xMetaApiClass.getAnnotation(XmetaApi.class);
        // Void.class marks "no fallback" here and is mapped to null so callers can test for
        // absence.
        if(metaApi.fallback()!=null && Void.class.equals(metaApi.fallback())) {
            return null;
        }
        return metaApi.fallback();
    }

    @Override
    public Class<?> getFeignClientFallbackFactory(Class<?> xMetaApiClass) {
        XmetaApi metaApi = xMetaApiClass.getAnnotation(XmetaApi.class);
        if(metaApi.fallbackFactory()!=null && Void.class.equals(metaApi.fallbackFactory())) {
            return null;
        }
        return metaApi.fallbackFactory();
    }

    @Override
    public Class<?>[] getFeignClientConfiguration(Class<?> xMetaApiClass) {
        XmetaApi metaApi = xMetaApiClass.getAnnotation(XmetaApi.class);
        // Returns the annotation's array as it stands, possibly empty.
        return metaApi.configuration();
    }

    @Override
    public String getPath(ConfigurableBeanFactory beanFactory,Class<?> xMetaApiClass) {
        XmetaApi metaApi = xMetaApiClass.getAnnotation(XmetaApi.class);
        // value takes precedence; path is consulted only when the resolved value is blank.
        String path = this.getPath(resolve(beanFactory,metaApi.value()));
        if(StrUtil.isBlank(path)) {
            path=this.getPath(resolve(beanFactory,metaApi.path()));
        }
        if(StrUtil.isBlank(path)){
            LOG.warn("value and path is not set value.apiClass={}",xMetaApiClass.getName());
            // Returns an empty string rather than null when neither attribute yields a path.
            return "";
        }
        String version = metaApi.version();
        if(StrUtil.isBlank(version)) {
            version=enhanceProperties.getVersion();
        }
        if(StrUtil.isBlank(version)) {
            return path;
        }else {
            // Already carries the chosen version, e.g. version "v1" and path "/v1/orders" are
            // returned unchanged.
            if(path.startsWith("/"+version)) {
                return path;
            }
            //如果以 /v0 等版本开头
            if(ReUtil.isMatch("^/v\\d/.*",path)) {
                return path;
            }else if(StrUtil.isNotBlank(version)){
                // Example: version "v1" and path "/orders" give "/v1/orders".
                return "/" + version + path;
            }
            return path;
        }
    }
}
