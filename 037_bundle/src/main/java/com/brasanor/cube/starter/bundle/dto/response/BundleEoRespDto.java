/*
 * Describes an eo and its columns. Nullability and primary-key flags are Integer values, not
 * booleans, and may be null when the JSON leaves them out.
 */
package com.brasanor.cube.starter.bundle.dto.response;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 一个 eo（表）及其字段（META-INF/bundle-eo.json）
 */
@Data
public class BundleEoRespDto implements Serializable {
    private String code;
    private String name;
    private String descr;
    private String shardingColumnName;
    private String logicColumnName;
    private List<EoAttribute> attributes;

    @Data
    public static class EoAttribute implements Serializable {
        private String code;
        private String name;
        private String dataType;
        private Integer length;
        private Integer isNullable;
        private Integer isPk;
    }
}
