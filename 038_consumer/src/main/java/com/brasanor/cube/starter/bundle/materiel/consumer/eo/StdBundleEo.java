/*
 * Maps one fn_bundle row per bundle, found by its code. The row holds the bundle's Maven
 * coordinates, its descriptive fields, its parent bundle and the frontend, backend and center
 * flags.
 */
package com.brasanor.cube.starter.bundle.materiel.consumer.eo;

import com.brasanor.eo.BaseEo;

import java.util.Date;

import javax.persistence.Column;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 功能包（表 fn_bundle），编码为 groupId_artifactId（去掉 bundle- 前缀）
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class StdBundleEo extends BaseEo {
    /**
     * Example: group g and artifact too-long give the code g_too-long, which is the row the
     * failing-sync test expects to stay absent.
     */
    @Column(name = "code")
    private String code;
    @Column(name = "group_id")
    private String groupId;
    @Column(name = "artifact_id")
    private String artifactId;
    @Column(name = "version")
    private String version;
    @Column(name = "name")
    private String name;
    @Column(name = "type")
    private String type;
    @Column(name = "domain")
    private String domain;
    @Column(name = "descr")
    private String descr;
    @Column(name = "provider")
    private String provider;
    @Column(name = "parent_code")
    private String parentCode;
    /**
     * Kept as an Integer rather than a boolean; for the reported bundle the consume test reads
     * frontend 0, backend 1 and center 1.
     */
    @Column(name = "frontend_flag")
    private Integer frontendFlag;
    @Column(name = "backend_flag")
    private Integer backendFlag;
    @Column(name = "center_flag")
    private Integer centerFlag;
    @Column(name = "release_time")
    private Date releaseTime;
}
