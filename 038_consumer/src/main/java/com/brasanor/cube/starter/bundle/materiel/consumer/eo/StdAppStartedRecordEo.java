/*
 * Maps one fn_app_started_record row for each reported application start: where the instance runs
 * (ip and port), the version and package time it reports, when it booted, and how far its
 * processing has got. The common fields come from BaseEo.
 */
package com.brasanor.cube.starter.bundle.materiel.consumer.eo;

import com.brasanor.eo.BaseEo;

import java.util.Date;

import javax.persistence.Column;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 应用启动上报记录（表 fn_app_started_record）：应用编码、版本、打包时间、实例地址、启动时间及拉取状态
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class StdAppStartedRecordEo extends BaseEo {
    /**
     * The application code. In the consume test this holds the reporting service id, not the
     * bundle code.
     */
    @Column(name = "code")
    private String code;
    @Column(name = "version")
    private String version;
    @Column(name = "package_time")
    private Date packageTime;
    @Column(name = "ip")
    private String ip;
    @Column(name = "port")
    private Integer port;
    @Column(name = "boot_time")
    private Date bootTime;
    /**
     * Processing state of the start; the consume test waits until this reads DONE.
     */
    @Column(name = "status")
    private String status;
}
