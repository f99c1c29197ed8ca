/*
 * Spring component holding one configured string; when the property is missing, the placeholder
 * default gives INFO.
 */
package com.brasanor.cube.framework.log;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * API日志切面的响应日志级别，取自配置 cube.aop.log.level（默认 INFO）
 */
@Component
public class AopRegistry {

    @Value("${cube.aop.log.level:INFO}")
    private String level;

    public String getLevel() {
        return level;
    }
}
