/*
 * Static helper that binds the configuration under a prefix with Spring Boot's Binder.
 */
package com.brasanor.cube.framework.yira.utils;

import org.springframework.boot.context.properties.bind.Binder;
import org.springframework.core.env.ConfigurableEnvironment;

/**
 * 在Bean定义注册阶段（配置类还未绑定时）按前缀绑定配置
 */
public class BinderUtils {

    private BinderUtils() {
    }

    /**
     * @return 绑定后的配置对象；该前缀下没有任何配置时返回null
     */
    public static <T> T bind(ConfigurableEnvironment environment, String prefix, Class<T> clazz) {
        // An unbound result becomes null, so callers must supply their own defaults.
        return Binder.get(environment).bind(prefix, clazz).orElse(null);
    }
}
