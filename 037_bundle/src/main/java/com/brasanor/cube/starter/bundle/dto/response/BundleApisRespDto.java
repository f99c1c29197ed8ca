/*
 * Api list of one bundle, keyed by the coordinates it inherits. Through callSuper, those
 * coordinates also take part in equals and hashCode.
 */
package com.brasanor.cube.starter.bundle.dto.response;

import com.brasanor.cube.starter.bundle.dto.BundleBaseDto;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 一个功能包的 api 列表（META-INF/bundle-api.json）
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class BundleApisRespDto extends BundleBaseDto {
    private List<BundleApiRespDto> apis;
    private String domain;
    /**
     * 上报实例的服务标识，消费方收到后填入
     */
    private String serviceId;
}
