/*
 * Data carrier for a bundle's settings, the options under them, and the settings each option
 * depends on, all keyed by the bundle's Maven coordinates. Each of the nested enums defines one
 * constant whose Integer value is the code stored in a matching Integer field. Code can therefore
 * write a name such as EditType.SELECT.getValue() instead of a bare number.
 */
package com.brasanor.cube.maven.plugin.scan.dto;

import com.brasanor.cube.domain.event.constant.Constant;

import java.util.List;

import lombok.Data;

/**
 * 功能包的配置项（领域事件）、选项（扩展实现、事件订阅者）及选项依赖的配置项
 */
@Data
public class BundleSettingDto {
    private String groupId;
    private String artifactId;
    private String version;
    private List<Option> options;
    private List<Setting> settings;
    private List<DepdSetting> depdSettings;

    /**
     * 选项
     */
    @Data
    public static class Option {
        /**
         * An option carries its setting's code next to its own code, so the flat options list can
         * be related back to the settings list.
         */
        private String settingCode;
        private String code;
        private String value;
        private String name;
        private String descr;
        private Integer sort;
    }

    /**
     * 选项依赖的配置项
     */
    @Data
    public static class DepdSetting {
        private String settingCode;
        private String optionCode;
        /**
         * An option is identified by settingCode plus optionCode; depdSettingCode lists the codes
         * of the settings that option needs.
         */
        private List<String> depdSettingCode;
    }

    /**
     * 配置项
     */
    @Data
    public static class Setting {
        /**
         * These flags are Integer codes rather than booleans; the enums below give the value 1 for
         * YES, and an unset field stays null.
         */
        private Integer viewVisible;
        private Integer isMultiChoice;
        private String code;
        private String capabilityCode;
        private String name;
        private String descr;
        private Integer editType;
        private Integer valueType;
        /**
         * 扩展参数（json）
         */
        private String parameter;
    }

    /**
     * 是否可见
     */
    public enum ViewVisible {
        YES(1);
        private final Integer value;

        ViewVisible(Integer value) {
            this.value = value;
        }

        public Integer getValue() {
            return value;
        }
    }

    /**
     * 是否多选
     */
    public enum MultiChoice {
        YES(1);
        private final Integer value;

        MultiChoice(Integer value) {
            this.value = value;
        }

        public Integer getValue() {
            return value;
        }
    }

    /**
     * 编辑方式，与 CubeParam.SettingEditType 同值
     */
    public enum EditType {
        SELECT(2);
        private final Integer value;

        EditType(Integer value) {
            this.value = value;
        }

        public Integer getValue() {
            return value;
        }
    }

    /**
     * 配置值类型
     */
    public enum ValueType {
        /**
         * The value is taken from the domain event module's Constant.DOMAINEVENT_EXTPT, so this
         * constant always follows that one.
         */
        DOMAIN_EVENT_EXT(Constant.DOMAINEVENT_EXTPT);
        private final Integer value;

        ValueType(Integer value) {
            this.value = value;
        }

        public Integer getValue() {
            return value;
        }
    }

    /**
     * 是否发送
     */
    public enum SendFlag {
        YES(1);
        private final Integer value;

        SendFlag(Integer value) {
            this.value = value;
        }

        public Integer getValue() {
            return value;
        }
    }
}
