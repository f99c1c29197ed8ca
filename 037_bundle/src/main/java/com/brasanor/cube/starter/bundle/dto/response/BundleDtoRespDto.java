/*
 * Describes a dto and its attributes. An attribute can itself hold dto descriptions, so the
 * structure nests recursively through DtoAttribute.attributes.
 */
package com.brasanor.cube.starter.bundle.dto.response;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 一个 dto 及其属性（META-INF/bundle-dto.json）
 */
@Data
public class BundleDtoRespDto implements Serializable {
    private String name;
    private String code;
    private String descr;
    private String extension;
    private List<DtoAttribute> attributes;

    @Data
    public static class DtoAttribute implements Serializable {
        private String name;
        private String code;
        private String dataType;
        private Integer isNullable;
        private Long length;
        private String extension;
        private List<BundleDtoRespDto> attributes;
    }
}
