package com.brasanor.cube.component.track.commons.aspect.annotation;

import com.brasanor.cube.component.track.commons.constant.TrackLogBizDefine;
import com.brasanor.cube.component.track.commons.constant.pcp.OpenapiDefineEnum;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * <p>
 * openapi 执行日志采集
 * </p>
 *
 **/
@Retention(RetentionPolicy.RUNTIME)
@Target(value = {ElementType.METHOD, ElementType.TYPE})
@TrackLogNode
public @interface OpenApiExecuteLog {
    /**
     * 日志业务定义
     * */
    TrackLogBizDefine bizDefine() default TrackLogBizDefine.API_BIZ_LOG;

    /**
     * openapi编号
     * */
    String apiBizNo() default "";

    /**
     * openapi三方业务编号
     * */
    String apiThirdBizNo() default "";

    /**
     * 要调用openapi定义
     * */
    OpenapiDefineEnum openapiDefine();

    /**
     * openapi请求参数
     * */
    String bizParams() default "";
}
