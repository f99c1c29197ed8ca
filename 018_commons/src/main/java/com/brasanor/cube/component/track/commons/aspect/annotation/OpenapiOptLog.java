/*
 * Annotation kept at runtime for methods or types, meta-annotated with TrackLogNode, that links an
 * openapi code with its descriptive metadata.
 */
package com.brasanor.cube.component.track.commons.aspect.annotation;

import com.brasanor.cube.component.track.commons.constant.TrackLogBizDefine;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD, ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
@TrackLogNode
public @interface OpenapiOptLog {

    String apiBizNo() default "";

    String openapiCode();

    // The implementation of OpenapiDefine that can resolve openapiCode into the interface's names
    // and types.
    Class<? extends OpenapiDefine> openapiDefineClass();

    String bizParams() default "";

    TrackLogBizDefine bizDefine() default TrackLogBizDefine.API_BIZ_LOG;
}
