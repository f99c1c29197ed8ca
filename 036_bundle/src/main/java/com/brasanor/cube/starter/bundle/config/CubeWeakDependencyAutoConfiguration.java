/*
 * Registers the weak-dependency machinery: a startup inject runner, a registrar of default
 * implementations, a bundle-loaded listener, and the post-processor that indexes
 * @CubeWeakDependency fields. The class-level condition removes all four together.
 */
package com.brasanor.cube.starter.bundle.config;

import com.brasanor.cube.starter.bundle.mq.BundleLoadedNotiyListener;
import com.brasanor.cube.starter.bundle.runner.BundleLoadedInjectRunner;
import com.brasanor.cube.starter.bundle.service.RegisterDefaultImplBean;

import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * @description 弱连接自动配置
 **/
@ConditionalOnProperty(name = "brasanor.yundt.cube.conf.weak-dependency-call", havingValue = "true", matchIfMissing = true)
@Configuration
public class CubeWeakDependencyAutoConfiguration {

    /**
     * Every bean in this class is registered unless brasanor.yundt.cube.conf.weak-dependency-call
     * is set to something other than true.
     */
    @Bean
    public BundleLoadedInjectRunner bundleLoadedInjectRunner() {
        return new BundleLoadedInjectRunner();
    }

    /**
     * 注册默认对象
     *
     * @return
     */
    @Bean
    public RegisterDefaultImplBean registerDefaultImplBean() {
        return new RegisterDefaultImplBean();
    }

    /**
     * 加载是否安装弱依赖bundel
     *
     * @return
     */
    @Bean
    public BundleLoadedNotiyListener bundleLoadedNotiyListener() {
        return new BundleLoadedNotiyListener();
    }

    /**
     * Being PriorityOrdered, the post-processor is registered among the first post-processors. Its
     * indexes are static, so other code reads them through static getters rather than through this
     * bean.
     */
    @Bean
    public WeakReferenceBeanPostProcessor weakReferenceBeanPostProcessor() {
        return new WeakReferenceBeanPostProcessor();
    }
}
