/*
 * Carries the setting code whose options IPullBundleService is asked for.
 */
package com.brasanor.cube.starter.bundle.dto.request;

import java.io.Serializable;

import lombok.Data;

/**
 * 动态配置项选项查询请求
 */
@Data
public class OptionQueryReqDto implements Serializable {
    private String settingCode;
}
