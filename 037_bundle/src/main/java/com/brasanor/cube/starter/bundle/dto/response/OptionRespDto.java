/*
 * One choice returned by IPullBundleService: a code, a display name and a value.
 */
package com.brasanor.cube.starter.bundle.dto.response;

import java.io.Serializable;

import lombok.Data;

/**
 * 动态配置项的一个选项
 */
@Data
public class OptionRespDto implements Serializable {
    private String code;
    private String name;
    private String value;
}
