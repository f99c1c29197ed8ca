package com.brasanor.cube.center.source.biz.assemble;

import com.brasanor.springboot.beans.PlaceHolderBeanDefinitionRegistryPostProcessor;

import org.springframework.boot.autoconfigure.condition.ConditionalOnExpression;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.ImportResource;

/**
 * <p>
 * HSF 消费端依赖配置
 */
@Configuration
@ConditionalOnExpression("'${brasanor.deploy}' == 'edas' or  '${brasanor.deploy}' == 'edas_hsf'")
@ImportResource({"config/rpc/hsf/hsf-*-consumer.xml"})
public class HSFConsumerConfig {

    // Created only when brasanor.deploy is edas or edas_hsf, the same condition under which the HSF
    // consumer XML definitions are imported.
    @Bean
    public PlaceHolderBeanDefinitionRegistryPostProcessor placeHolderBeanDefinitionRegistryPostProcessor(){
        return new PlaceHolderBeanDefinitionRegistryPostProcessor();
    }
}
