package com.brasanor.cube.identity;

/**
 * 标识常量
 *
 */
public class RecognitionConstants {
    /**用于http请求标识编码的路由header,可以定义了多个表达式参数识别对象;不包含aviatorParam */
    public static final String HEADER_NAME = "IDENTIFICATION_OBJECT";
    /**用于http请求标识编码的路由header,只定义了aviatorParam,无识别对象 */
    public static final String HEADER_NAME2 = "AVIATOR_PARAM";
    //用于http请求标识编码的路由header的编码格式
    public static final String HEADER_NAME_ENCODE = "utf-8";

    /**当前头信息是否是标识对象还是aviatorParam*/
    public static final String IS_AVIATOR_PARAM = "IS_AVIATOR_PARAM";
}
