/*
 * Outer class with no state that groups the setting description types. Option and DepdSetting
 * point back to a Setting through settingCode.
 */
package com.brasanor.cube.starter.bundle.dto.response;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 配置项描述：配置项（bundle-setting.json、bundle-setting-domain-event.json）、选项（bundle-setting-option.json）
 * 及选项依赖的配置项（bundle-r-option-setting.json）
 */
public class BundleSettingRespDto {

    @Data
    public static class Setting implements Serializable {
        private Integer viewVisible;
        private Integer isMultiChoice;
        private String code;
        private String capabilityCode;
        private String name;
        private String descr;
        private Integer editType;
        private Integer valueType;
        private String parameter;
    }

    @Data
    public static class Option implements Serializable {
        private String settingCode;
        private String code;
        private String value;
        private String name;
        private String descr;
        private Integer sort;
    }

    @Data
    public static class DepdSetting implements Serializable {
        private String settingCode;
        private String optionCode;
        /**
         * A list, so one pair of setting and option can be tied to several setting codes.
         */
        private List<String> depdSettingCode;
    }
}
