/*
 * Lists the kinds of tracking log, each with a string code, a display name and a metadata array. A
 * string code is resolved back to its constant through a map keyed by bizCode. The codes match the
 * strings held in TransactionTrackConstant.
 */
package com.brasanor.cube.component.track.commons.constant;

import java.util.Arrays;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * <p>
 *    日志跟踪定义
 * </p>
 *
 **/
public enum TrackLogBizDefine {
    /**
     * 接口调用日志定义
     * */
    API_BIZ_LOG("API_BIZ_LOG","接口调用日志", new TrackLogBizMetaData[0]),
    /**
     * 业务操作日志
     * */
    BIZ_OPERATION_LOG("BIZ_OPERATION_LOG","业务操作日志", new TrackLogBizMetaData[0]),
    ;


    public final String bizCode;
    public final String bizName;

    /**
     * Both constants pass an empty array, and getMetaDataGroup returns this array itself rather
     * than a copy.
     */
    public final TrackLogBizMetaData[] metaDataGroup;

    /**
     * 加载map对象
     */
    public static final Map<String, TrackLogBizDefine> CODE_LOOKUP =
            Arrays.stream(TrackLogBizDefine.values()).collect(Collectors.toMap(thisEnum -> thisEnum.bizCode, thisEnum -> thisEnum));


    TrackLogBizDefine(String bizCode,String bizName, TrackLogBizMetaData[] metaDataGroup){
        this.bizCode = bizCode;
        this.metaDataGroup = metaDataGroup;
        this.bizName = bizName;
    }

    /**
     * 获取类型
     * */
    public static TrackLogBizDefine forCode(String code){
        // Unknown codes give null; for example, forCode("BIZ_OPERATION_LOG") returns
        // BIZ_OPERATION_LOG.
        return CODE_LOOKUP.get(code);
    }

    public String getBizCode() {
        return bizCode;
    }

    public TrackLogBizMetaData[] getMetaDataGroup() {
        return metaDataGroup;
    }

    public String getBizName() {
        return bizName;
    }
}
