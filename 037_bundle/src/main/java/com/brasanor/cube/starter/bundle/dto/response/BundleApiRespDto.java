/*
 * Describes one api group as a tree. Each path has a list of request params and one response
 * param.
 */
package com.brasanor.cube.starter.bundle.dto.response;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 一组 api（一个 FeignClient）：分组名、说明及其路径
 */
@Data
public class BundleApiRespDto implements Serializable {
    private String groupName;
    private String groupDesc;
    private List<Path> paths;

    @Data
    public static class Path implements Serializable {
        private String apiName;
        private String apiDesc;
        private String path;
        private String method;
        private Integer deprecate;
        private List<Param> requestParams;
        private Param responseParam;
    }

    @Data
    public static class Param implements Serializable {
        private String name;
        private String type;
        private String description;
        private Boolean required;
        private String paramType;
        /**
         * Nested properties use the same Param type at every depth, so a param tree can go
         * arbitrarily deep.
         */
        private List<Param> properties;
    }
}
