/*
 * Message sent when bundle data is reported. The other fields identify the reporting instance and
 * its application, and content carries the payload of the kind that type names.
 */
package com.brasanor.cube.starter.bundle.dto;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * 功能包上报消息：上报实例的标识、应用版本、启动时间，及按数据类型的内容
 */
@Data
public class BundleDescDto<T> implements Serializable {
    private String ip;
    private int port;
    private String serviceId;
    private String serviceName;
    private String applicationVersion;
    private Date applicationCreateTime;
    private Date bootTime;
    /**
     * 为空时由消费方回调上报实例拉取（MQ_REST 模式）
     */
    private T content;
    /**
     * BundleDataTypeEnum 的 key
     */
    private int type;
    private BundleDataUploadDto bundleDataUploadDto;
}
