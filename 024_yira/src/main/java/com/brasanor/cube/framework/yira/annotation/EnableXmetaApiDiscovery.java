package com.brasanor.cube.framework.yira.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @功能:开启对XmetaApiEndPoint
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface EnableXmetaApiDiscovery {

    /**
     * 为true时 未定义XmetaApiEndPoint注解的类 定义了XmetaApi注解也都转换成webrpc服务
     */
    boolean hsfProvider() default false;

    /**
     * 用于限定RestController 只在定义了XmetaApiEndPoint注解上起作用
     * 注意 默认Restful接口 目前不支持多实现
     */
    boolean restController() default false;

    /**
     * 为true时 未定义XmetaApiEndPoint注解的类 定义了XmetaApi注解也都转换成webrpc客户端
     * 支持多实现
     */
    boolean hsfClient() default false;



    /**
     * 为true时 未定义XmetaApiEndPoint注解的类 定义了XmetaApi注解也都转换成FeignClient客户端
     * 默认整合feign客户端
     * 支持多实现
     */
    boolean feignClient() default true;



}
