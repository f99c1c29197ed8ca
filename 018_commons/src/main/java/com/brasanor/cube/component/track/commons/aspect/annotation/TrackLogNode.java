package com.brasanor.cube.component.track.commons.aspect.annotation;

import com.brasanor.cube.component.track.commons.constant.TrackLogBizDefine;
import com.brasanor.cube.component.track.commons.constant.TrackLogBizMetaDataType;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * <p>
 * 日志节点
 * <pre>
 *  用于定义日志的的格式
 * </pre>
 *
 **/
@Retention(RetentionPolicy.RUNTIME)
@Target(value = {ElementType.METHOD, ElementType.TYPE})
public @interface TrackLogNode {
    /**
     * 节点业务类型
     * */
    TrackLogBizDefine nodeBizDefine() default TrackLogBizDefine.API_BIZ_LOG;
    /**
     * 节点业务编码
     * */
    String nodeBizCode() default "";

    /**
     * 节点入参json格式
     * */
    String nodeBizParamsJson() default "";
    /**
     * 注入入参key数组
     * */
    String[] nodeBizParamsKeys() default {};
    /**
     * 注入入参value数组
     * */
    String[] nodeBizParamsValues() default {};
    /**
     * 注入入参valuetype数组
     * */
    TrackLogBizMetaDataType[] nodeBizParamsValueTypes() default {};

    /**
     * 节点出参json格式
     * */
    String nodeBizResultJson() default "";
    /**
     * 注入出参key数组
     * */
    String[] nodeBizResultKeys() default {};
    /**
     * 注入出参value数组
     * */
    String[] nodeBizResultValues() default {};
    /**
     * 注入出参valueType数组
     * */
    TrackLogBizMetaDataType[] nodeBizResultValueTypes() default {};
}
