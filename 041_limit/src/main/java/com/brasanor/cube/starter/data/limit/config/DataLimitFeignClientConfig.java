package com.brasanor.cube.starter.data.limit.config;

import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Profile;

/**
 * <p>Description:数据权限远程调用包扫描配置</p>
 */
@Configuration
@Profile("springcloud")
@EnableFeignClients(basePackages = "com.brasanor.cube.starter.data.limit.feign")
public class DataLimitFeignClientConfig {

}
