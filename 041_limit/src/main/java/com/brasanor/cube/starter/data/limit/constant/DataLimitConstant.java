/*
 * Shared constants for data and field permissions: suffixes marking encrypted and masked fields,
 * request header names and values, integer codes for limit ways and masking rules, and the strings
 * used as mask output.
 */
package com.brasanor.cube.starter.data.limit.constant;

/**
 * 数据权限常量.
 */
public interface DataLimitConstant {

    //扫描条件下标场景码字段名称.
    String SCENE_CODE = "sceneCode";

    //字段加密后缀
    String ENCRYPT_SUFFIX = "##cipher##";

    //脱敏后字段
    String MIX_SUFFIX = "##mix##";

    String KEY_REQUEST_SOURCE = "yes-req-source";

    String REQUEST_SOURCE_FEIGN = "feign";

    Integer LIMIT_WAY_HIDDEN = 1;

    Integer LIMIT_WAY_DESEN = 2;

    Integer DESEN_RULE_STAR = 1;

    Integer DESEN_RULE_NAME = 2;

    Integer DESEN_RULE_PHONE = 3;

    Integer DESEN_RULE_MAIL = 4;

    Integer DESEN_RULE_ID_CARD = 5;

    /**
     * Mask output for null data; SINGLE_STAR_MIX_VALUE is the one-character star mask.
     */
    String NULL_DATA_MIX_VALUE = "-";

    String SINGLE_STAR_MIX_VALUE = "*";

    String SIGN_MAIL = "@";

    String SIGN_START = "*";
    /**
     * 传递数据权限忽略表的请求头
     */
    String HEADER_SKIP_TABLES = "yes-data-limit-skip-tables";
}
