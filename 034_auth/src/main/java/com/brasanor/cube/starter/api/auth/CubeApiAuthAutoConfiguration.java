/*
 * Spring configuration that reads the auth switch and the application name, enables binding of
 * ApiAuthVo, and hands all three to a single ApiAuthWebMvcConfigurer bean.
 */
package com.brasanor.cube.starter.api.auth;

import com.brasanor.cube.starter.api.auth.properties.ApiAuthVo;

import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
@EnableConfigurationProperties({ApiAuthVo.class})
public class CubeApiAuthAutoConfiguration {

    @Value("${api.isAuth:false}")
    private boolean isAuth = false;
    // No default is given, so spring.application.name must be set for this placeholder to resolve
    // at startup.
    @Value("${spring.application.name}")
    private String module;
    @Resource
    private ApiAuthVo apiAuthVo;

    @Bean
    public ApiAuthWebMvcConfigurer apiAuthConfigurer() {
        return new ApiAuthWebMvcConfigurer(isAuth, module, apiAuthVo);
    }
}
