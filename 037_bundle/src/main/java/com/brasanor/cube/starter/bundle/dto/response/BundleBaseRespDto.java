/*
 * Base info of one bundle. Its inherited coordinates take part in equals and hashCode, and
 * dependencies holds only the coordinates of other bundles, not their full info.
 */
package com.brasanor.cube.starter.bundle.dto.response;

import com.brasanor.cube.starter.bundle.dto.BundleBaseDto;

import java.util.Date;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 功能包基本信息（META-INF/bundle-base.json）
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class BundleBaseRespDto extends BundleBaseDto {
    private Date createTime;
    /**
     * frontend, backend, center，逗号分隔
     */
    private String type;
    private String parentBundle;
    private String module;
    private String application;
    private String domain;
    private String name;
    private String descr;
    /**
     * 依赖的功能包
     */
    private List<BundleBaseDto> dependencies;
}
