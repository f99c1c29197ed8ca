/*
 * Boots the example by scanning the whole engine package, which contains the example package. It
 * also registers a SpringBeanUtil bean.
 */
package com.brasanor.cube.statemachine.engine.example;

import com.brasanor.util.SpringBeanUtil;

import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.Bean;

/**
 * 示例应用：扫描引擎包（异步事件执行器、默认监听器）与示例包；H2 内存库提供数据源与事务管理器
 */
@SpringBootApplication(scanBasePackages = "com.brasanor.cube.statemachine.engine")
public class ExampleApplication {

    /**
     * 引擎通过 SpringBeanUtil 取事务管理器
     */
    @Bean
    public SpringBeanUtil springBeanUtil() {
        return new SpringBeanUtil();
    }
}
