/*
 * Maps one fn_dto row: a reported dto class with its code and name, tied to the bundle that
 * declared it both by bundle code and by group, artifact and version.
 */
package com.brasanor.cube.starter.bundle.materiel.consumer.eo;

import com.brasanor.eo.BaseEo;

import javax.persistence.Column;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 功能包的 dto（表 fn_dto）
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class StdDtoEo extends BaseEo {
    @Column(name = "code")
    private String code;
    @Column(name = "name")
    private String name;
    @Column(name = "descr")
    private String descr;
    /**
     * Same value as fn_bundle.code; the tests select and clear dtos by it.
     */
    @Column(name = "bundle_code")
    private String bundleCode;
    @Column(name = "bundle_group_id")
    private String bundleGroupId;
    @Column(name = "bundle_artifact_id")
    private String bundleArtifactId;
    /**
     * When the bundle is reported again, the version-replacement test expects this to move from 1
     * to 2.
     */
    @Column(name = "bundle_version")
    private String bundleVersion;
}
