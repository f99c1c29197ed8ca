/*
 * Abstract base for collectors that scan third-party API client classes. A subclass supplies the
 * annotation filters to scan with, fills the three sets in collect(beanFactory), and prepares
 * metadata resolution in buildClientMetaResolver from properties and the environment. The getters
 * hand out the live sets rather than copies, so callers see, and can change, whatever the subclass
 * has gathered.
 */
package com.brasanor.cube.framework.yira.support.client.collector;

import com.brasanor.cube.framework.yira.support.XmetaApiEnhanceProperties;

import java.util.HashSet;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.support.DefaultListableBeanFactory;
import org.springframework.core.env.Environment;
import org.springframework.core.type.filter.AnnotationTypeFilter;

public abstract class AbstractResolvedApiSourceInitializer {
    /**
     * The logger category is always this abstract class, even when the instance is a subclass.
     */
    protected Logger LOG =LoggerFactory.getLogger(AbstractResolvedApiSourceInitializer.class);

    public AbstractResolvedApiSourceInitializer() {
        // getClass() returns the runtime subclass, so this log line names the concrete collector
        // that was created.
        LOG.info("已处理（扫描）第三方API客户端类源的收集器：{}",this.getClass().getCanonicalName());
    }

    /**
     * 要使用的过滤器
     * 例如 new AnnotationTypeFilter(FeignClient.class)
     */
    public abstract Set<AnnotationTypeFilter> annotationTypeFilter();

    /** 已处理的包名 */
    protected Set<String> resolvedPackages =new HashSet<>();
    /** 已处理的类 */
    protected Set<Class<?>> resolvedClasses =new HashSet<>();
    /** 新生成的@XmetaApi类 */
    protected Set<Class<?>> X_META_APIS = new HashSet<>();

    /**
     * Returns the mutable field itself, so additions made by callers land in this collector's
     * state.
     */
    public Set<String> getResolvedPackages() {
        return resolvedPackages;
    }

    public Set<Class<?>> getResolvedClasses() {
        return resolvedClasses;
    }

    public Set<Class<?>> getX_META_APIS() {
        return X_META_APIS;
    }

    /**
     * 第三方API客户端类收集,allFeignClientApis生成对应的@XmetaApi，收集于X_META_APIS
     */
    public abstract void collect(DefaultListableBeanFactory beanFactory);

    public abstract void buildClientMetaResolver(XmetaApiEnhanceProperties xmetaApiEnhanceProperties,Environment environment);
}
