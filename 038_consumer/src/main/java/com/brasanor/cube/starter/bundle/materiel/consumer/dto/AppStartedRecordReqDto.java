/*
 * Request to record one reported application start. Its fields correspond to those of the report
 * message, and status and type describe this record.
 */
package com.brasanor.cube.starter.bundle.materiel.consumer.dto;

import com.brasanor.dto.RequestDto;

import java.util.Date;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 应用启动上报记录的请求：取自上报消息（应用编码即 serviceId）
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class AppStartedRecordReqDto extends RequestDto {
    private String code;
    private String version;
    private Date packageTime;
    private String ip;
    private int port;
    private String status;
    /**
     * BundleDataTypeEnum 的 key
     */
    private int type;
    private Date bootTime;
}
