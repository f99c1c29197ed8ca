package com.brasanor.cube.starter.data.limit.service;

/**
 * 字段脱敏
 *
 */
public interface IFieldMixService {

    /**
     * 脱敏类型
     * @return
     */
    Integer getMixType();

    /**
     * 脱敏值
     * @param value
     * @return
     */
    String generateMixValue(Object value);

}
