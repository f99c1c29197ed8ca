package com.brasanor.cube.framework.yira.annotation;

import com.brasanor.cube.framework.yira.support.XmetaApiEnhanceBeanRegistrar;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.context.annotation.Import;

/**
 * @功能:开启XmetaApi增强，指定XmetaApi接口的扫包路径
 * 有实现类的接口生成Rest服务端，无实现类的接口生成客户端（cube.xmeta.enhance.enabled=true时生效）
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Import(XmetaApiEnhanceBeanRegistrar.class)
public @interface XmetaApiScan {

    /**
     * XmetaApi接口所在的包，为空时取标注类所在的包
     */
    String[] basePackages() default {};

    /**
     * 额外的实现类扫包路径
     */
    String[] implBasePackages() default {};
}
