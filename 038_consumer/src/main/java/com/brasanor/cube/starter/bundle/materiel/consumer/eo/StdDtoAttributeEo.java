/*
 * Maps one fn_dto_attribute row: a single attribute of a reported dto, linked to its parent dto
 * through dtoId.
 */
package com.brasanor.cube.starter.bundle.materiel.consumer.eo;

import com.brasanor.eo.BaseEo;

import javax.persistence.Column;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * dto 的属性（表 fn_dto_attribute）
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class StdDtoAttributeEo extends BaseEo {
    /**
     * Holds fn_dto.id of the owning dto; the tests count and clear attributes through this join.
     */
    @Column(name = "dto_id")
    private Long dtoId;
    @Column(name = "code")
    private String code;
    @Column(name = "name")
    private String name;
    @Column(name = "data_type")
    private String dataType;
    @Column(name = "is_nullable")
    private Integer isNullable;
    @Column(name = "length")
    private Long length;
}
