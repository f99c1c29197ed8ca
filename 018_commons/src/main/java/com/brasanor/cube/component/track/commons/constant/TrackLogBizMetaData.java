/*
 * Defines fixed metadata entries for the API call log, each made of a key, a default value and a
 * data type, and all three use FIELD_DATA. There is no lookup map, so callers either iterate over
 * values() or name a constant directly.
 */
package com.brasanor.cube.component.track.commons.constant;

/**
 * <p>
 *     跟踪日志元数据
 * </p>
 *
 **/
public enum TrackLogBizMetaData {
    /**
     * api业务渠道key
     * */
    API_BIZ_LOG_1_API_BIZ_CHANNEL("API_BIZ_CHANNEL","csp", TrackLogBizMetaDataType.FIELD_DATA),
    API_BIZ_LOG_1_API_BIZ_NAME("API_BIZ_NAME","apiName", TrackLogBizMetaDataType.FIELD_DATA),
    API_BIZ_LOG_1_API_BIZ_TYPE("API_BIZ_TYPE","apiType", TrackLogBizMetaDataType.FIELD_DATA),
    ;

    public final String key;
    /**
     * Typed as Object, so readers must cast it; every current value is a String.
     */
    public final Object value;
    public final TrackLogBizMetaDataType dataType;

    TrackLogBizMetaData(String key, Object value, TrackLogBizMetaDataType dataType){
        this.key = key;
        this.value = value;
        this.dataType = dataType;
    }

    public String getKey() {
        return key;
    }

    public Object getValue() {
        return value;
    }

    public TrackLogBizMetaDataType getDataType() {
        return dataType;
    }
}
