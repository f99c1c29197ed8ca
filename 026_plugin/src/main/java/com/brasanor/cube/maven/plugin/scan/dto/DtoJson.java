package com.brasanor.cube.maven.plugin.scan.dto;

import java.util.List;

import lombok.Data;

/**
 * 模块的 Dto 描述
 */
@Data
public class DtoJson {
    private String groupId;
    private String artifactId;
    private String version;
    private List<DtoDetail> dtos;

    /**
     * 一个 Dto
     */
    @Data
    public static class DtoDetail {
        private String name;
        private String code;
        private String descr;
        private List<Attribute> attributes;

        /**
         * Dto 的属性；属性是 Dto 或 Dto 集合时 attributes 是其展开：一个 Dto（或其数组）是它的属性（Attribute），
         * Dto 集合是其元素 Dto（DtoDetail）
         */
        @Data
        public static class Attribute {
            private String name;
            private String code;
            private String dataType;
            /**
             * 1：带 @NotNull
             */
            private Integer isNullable;
            /**
             * Long here, while EoVo's column length is Integer.
             */
            private Long length;
            /**
             * Wildcard type because it holds Attribute for a Dto or Dto array, and DtoDetail for a
             * Dto collection.
             */
            private List<?> attributes;
        }
    }
}
