/*
 * Shared helpers for client meta resolvers: they expand ${...} placeholders and normalise the
 * path, service name and URL that a subclass resolves, and they hold the enhancement settings and
 * environment for subclasses to use.
 */
package com.brasanor.cube.framework.yira.support.client.resolver;

import cn.hutool.core.util.StrUtil;

import com.brasanor.cube.framework.yira.support.XmetaApiEnhanceProperties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.config.ConfigurableBeanFactory;
import org.springframework.core.env.Environment;

/**
 * 客户端元信息解析器基类：占位符解析，路径、服务名、url的规整
 *
 * @param <CLIENT_API> 元信息Api类型
 */
public abstract class AbstractClientMetaResolver<CLIENT_API> implements IClientMetaResolver<CLIENT_API> {

    protected static final Logger LOG = LoggerFactory.getLogger(AbstractClientMetaResolver.class);

    protected final XmetaApiEnhanceProperties enhanceProperties;

    protected final Environment environment;

    protected AbstractClientMetaResolver(XmetaApiEnhanceProperties enhanceProperties, Environment environment) {
        this.enhanceProperties = enhanceProperties;
        this.environment = environment;
    }

    /**
     * 解析 ${...} 占位符：有beanFactory时用它（含嵌入值解析器），否则用environment
     */
    protected String resolve(ConfigurableBeanFactory beanFactory, String value) {
        // Blank input, null included, comes back unchanged, so null stays null.
        if (StrUtil.isBlank(value)) {
            return value;
        }
        // The bean factory also applies any registered embedded value resolvers; the environment
        // fallback leaves unresolvable placeholders as written.
        return beanFactory != null ? beanFactory.resolveEmbeddedValue(value) : environment.resolvePlaceholders(value);
    }

    /**
     * 路径规整："orders/" 得 "/orders"，空白得空串
     */
    protected String getPath(String path) {
        if (StrUtil.isBlank(path)) {
            return "";
        }
        // Example: " v2/orders// " trims to "v2/orders//", gains a leading slash, then loses both
        // trailing slashes, giving "/v2/orders"; a lone "/" ends as "".
        path = path.trim();
        if (!path.startsWith("/")) {
            path = "/" + path;
        }
        while (path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        return path;
    }

    /**
     * 服务名：去掉首尾空白
     */
    protected String getName(String name) {
        // Null and blank names are returned as they are, not turned into an empty string.
        return StrUtil.isBlank(name) ? name : name.trim();
    }

    /**
     * url：没有协议时补 http://，空白时为null（走服务发现）
     */
    protected String getUrl(String url) {
        if (StrUtil.isBlank(url)) {
            return null;
        }
        url = url.trim();
        return url.contains("://") ? url : "http://" + url;
    }
}
