/*
 * Data carrier for a module's entity descriptions: each entity has its table name, description and
 * special column names, and each column has its type, length and flags.
 */
package com.brasanor.cube.maven.plugin.scan.dto;

import java.util.List;

import lombok.Data;

/**
 * 模块的 Eo（数据表）描述
 */
@Data
public class EoVo {
    private String groupId;
    private String artifactId;
    private String version;
    private List<Eo> eos;

    /**
     * 一个 Eo
     */
    @Data
    public static class Eo {
        private String code;
        /**
         * 表名
         */
        private String name;
        private String descr;
        private String shardingColumnName;
        private String logicColumnName;
        private List<EoAttribute> attributes;

        /**
         * 一列
         */
        @Data
        public static class EoAttribute {
            private String code;
            private String name;
            private String dataType;
            private Integer length;
            /**
             * isNullable and isPk are Integer codes rather than booleans, so an unset value is
             * null rather than false.
             */
            private Integer isNullable;
            private Integer isPk;
        }
    }
}
