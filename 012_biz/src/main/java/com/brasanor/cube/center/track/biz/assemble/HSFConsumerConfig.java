package com.brasanor.cube.center.track.biz.assemble;

import com.brasanor.springboot.beans.PlaceHolderBeanDefinitionRegistryPostProcessor;

import org.springframework.boot.autoconfigure.condition.ConditionalOnExpression;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.ImportResource;

/**
 * Loads the HSF consumer XML files only when brasanor.deploy is edas or edas_hsf; under any other
 * deploy value these consumer beans are not created.
 */
@Configuration
@ConditionalOnExpression("'${brasanor.deploy}' == 'edas' or  '${brasanor.deploy}' == 'edas_hsf'")
@ImportResource(value = { "config/rpc/hsf/hsf-*-consumer.xml" })
public class HSFConsumerConfig {
    
    
    /**
     * 解析hsf配置文件中的占位符。
     */
    @Bean
    public PlaceHolderBeanDefinitionRegistryPostProcessor placeHolderBeanDefinitionRegistryPostProcessor() {
        // Declared in the same configuration so placeholders inside the imported HSF XML get
        // resolved.
        return new PlaceHolderBeanDefinitionRegistryPostProcessor();
    }
}
