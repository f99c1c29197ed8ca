/*
 * Kinds of reported bundle data. Each pairs the int key carried in messages with a readable
 * description.
 */
package com.brasanor.cube.starter.bundle.enums;

/**
 * 功能包上报的数据类型；key 随消息（BundleDescDto.type）传递，已有的 key 不可改号
 */
public enum BundleDataTypeEnum {
    API(1, "api"),
    BASE_SETTING(2, "基本信息和配置项"),
    DTO(3, "dto"),
    FLOW(4, "流程");

    private final int key;
    private final String desc;

    BundleDataTypeEnum(int key, String desc) {
        this.key = key;
        this.desc = desc;
    }

    public int getKey() {
        return key;
    }

    public String getDesc() {
        return desc;
    }
}
