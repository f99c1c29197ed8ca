package com.brasanor.cube.component.track.commons.constant;

/**
 * <p>
 *     跟踪日志元数据值类型
 * </p>
 *
 **/
public enum TrackLogBizMetaDataType {
    /**
     * 值本身即数据
     * */
    FIELD_DATA,
    /**
     * 值是字段定义：按名称（或 #参数 表达式）从入参/出参中取值
     * */
    FIELD_DEFINE,
    ;
}
