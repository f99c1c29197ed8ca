/*
 * Persistent row. appStartedRecordId refers to the start record, type holds a BundleDataTypeEnum
 * key, and status tracks that type's handling.
 */
package com.brasanor.cube.starter.bundle.materiel.consumer.eo;

import com.brasanor.eo.BaseEo;

import javax.persistence.Column;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 应用启动上报记录中每种数据类型（BundleDataTypeEnum）的拉取状态（表 fn_app_started_data_type）
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class StdAppStartedDataTypeEo extends BaseEo {
    @Column(name = "app_started_record_id")
    private Long appStartedRecordId;
    @Column(name = "type")
    private Integer type;
    @Column(name = "status")
    private String status;
}
