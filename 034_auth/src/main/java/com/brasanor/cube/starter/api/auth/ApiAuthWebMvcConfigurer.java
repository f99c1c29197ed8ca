/*
 * Registers the API authentication interceptor with Spring MVC only when the isAuth flag given at
 * construction is true. The module name and bound ApiAuthVo are passed to the ApiAuthInterceptor
 * it creates, and either outcome is logged.
 */
package com.brasanor.cube.starter.api.auth;

import com.brasanor.cube.starter.api.auth.properties.ApiAuthVo;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

/**配置拦截器。
 */
public class ApiAuthWebMvcConfigurer implements WebMvcConfigurer {

    private static Logger logger = LoggerFactory.getLogger(ApiAuthWebMvcConfigurer.class);

    /**是否开启api鉴权*/
    private boolean isAuth;

    private String module;

    private ApiAuthVo apiAuthVo;

    public ApiAuthWebMvcConfigurer(boolean isAuth, String module, ApiAuthVo apiAuthVo) {
        this.isAuth = isAuth;
        this.module = module;
        this.apiAuthVo = apiAuthVo;
    }

    @Override
    public void addInterceptors(InterceptorRegistry registry) {
        if(isAuth){
            logger.info("api 鉴权开启");
            // Order Integer.MAX_VALUE gives this interceptor the lowest precedence, so it runs
            // after interceptors registered with smaller order values.
            registry.addInterceptor(new ApiAuthInterceptor(module, apiAuthVo)).order(Integer.MAX_VALUE);
        }else{
            logger.info("api 鉴权关闭");
        }
    }
}
