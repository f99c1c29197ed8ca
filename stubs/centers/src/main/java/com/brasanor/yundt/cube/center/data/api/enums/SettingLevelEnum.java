/*
 * Stand-in for the data center's setting levels (com.brasanor.yundt.cube.center.data.api.enums.SettingLevelEnum),
 * written from the extension starter's callers (042): the values are the levels of LocalCacheUpdaterDto
 * (0 global, 1 tenant, 2 space, 3 business identity), which its cache eviction compares.
 */
package com.brasanor.yundt.cube.center.data.api.enums;

public enum SettingLevelEnum {

    GLOBAL(0), TENANT(1), SPACE(2), ID(3);

    private final Integer value;

    SettingLevelEnum(Integer value) {
        this.value = value;
    }

    public Integer getValue() {
        return value;
    }
}
