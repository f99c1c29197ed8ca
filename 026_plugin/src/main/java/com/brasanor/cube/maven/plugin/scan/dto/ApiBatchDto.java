/*
 * Data carrier for a center's API description, built as a three-level tree: a center holds groups,
 * each group holds paths, and each path holds its request and response parameters. Lombok @Data
 * generates accessors at every level so the tree can be filled and serialized.
 */
package com.brasanor.cube.maven.plugin.scan.dto;

import java.util.List;

import lombok.Data;

/**
 * 中心的接口描述：按 FeignClient 分组的接口路径、请求方式、请求参数与返回参数
 */
@Data
public class ApiBatchDto {

    private String centerCode;
    private String centerName;
    private String version;
    private List<ApiList> apiList;

    /**
     * 一个接口分组（一个 FeignClient）
     */
    @Data
    public static class ApiList {
        private String groupName;
        private String groupDesc;
        private List<PathList> paths;

        /**
         * 一个接口方法
         */
        @Data
        public static class PathList {
            private String apiName;
            private String apiDesc;
            private String path;
            private String method;
            /**
             * 废弃：1 是，0 否
             */
            private Integer deprecate;
            /**
             * Each request parameter is a separate Param, while a single Param describes the
             * return value.
             */
            private List<Param> requestParams;
            private Param responseParam;

            /**
             * 参数及其属性
             */
            @Data
            public static class Param {
                private String name;
                private String type;
                private String description;
                private Boolean required;
                private String paramType;
                /**
                 * The nested Param list makes the structure recursive, so a parameter of object
                 * type carries its fields as child Params to any depth.
                 */
                private List<Param> properties;
            }
        }
    }
}
