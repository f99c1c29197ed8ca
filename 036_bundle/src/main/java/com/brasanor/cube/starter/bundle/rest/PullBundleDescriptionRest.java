/*
 * Answers the callbacks that pull this application's bundle description. Each list endpoint
 * ignores its request DTO and calls one static BundleDescService read. It copies the returned
 * map's values into a new list, so the bundle keys are dropped and the order follows the map's
 * iteration. serviceId reports the configured module name.
 */
package com.brasanor.cube.starter.bundle.rest;

import com.brasanor.cube.starter.bundle.api.PullBundleDescriptionApi;
import com.brasanor.cube.starter.bundle.dto.request.BundleDescReqDto;
import com.brasanor.cube.starter.bundle.dto.response.BundleApisRespDto;
import com.brasanor.cube.starter.bundle.dto.response.BundleBaseSettingRespDto;
import com.brasanor.cube.starter.bundle.dto.response.BundleDescRespDto;
import com.brasanor.cube.starter.bundle.dto.response.BundleDtosRespDto;
import com.brasanor.cube.starter.bundle.dto.response.BundleEosRespDto;
import com.brasanor.cube.starter.bundle.dto.response.BundleFlowsRespDto;
import com.brasanor.cube.starter.bundle.service.BundleDescService;
import com.brasanor.rest.RestResponse;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 上报实例的回调接口：消费方在 MQ_REST 模式下按消息中的 ip、端口回调，取本应用的功能包描述
 */
@RestController
@RequestMapping(PullBundleDescriptionApi.PRE_FIX)
public class PullBundleDescriptionRest implements PullBundleDescriptionApi {

    /**
     * Empty string, not null, when brasanor.env.module is unset, because of the empty default
     * after the colon.
     */
    @Value("${brasanor.env.module:}")
    private String serviceId;

    @Override
    public RestResponse<String> serviceId() {
        return new RestResponse<>(serviceId);
    }

    @Override
    public RestResponse<List<BundleDescRespDto>> list(BundleDescReqDto reqDto) {
        // The full description, unlike the narrower lists below that each return one part:
        // settings, APIs, DTOs, EOs or flows.
        return new RestResponse<>(new ArrayList<>(BundleDescService.readAll().values()));
    }

    @Override
    public RestResponse<List<BundleBaseSettingRespDto>> basicList(BundleDescReqDto req) {
        return new RestResponse<>(new ArrayList<>(BundleDescService.readBasicAndSetting().values()));
    }

    @Override
    public RestResponse<List<BundleApisRespDto>> apiList(BundleDescReqDto req) {
        return new RestResponse<>(new ArrayList<>(BundleDescService.readApis().values()));
    }

    @Override
    public RestResponse<List<BundleDtosRespDto>> dtoList(BundleDescReqDto req) {
        return new RestResponse<>(new ArrayList<>(BundleDescService.readDtos().values()));
    }

    @Override
    public RestResponse<List<BundleEosRespDto>> eoList(BundleDescReqDto req) {
        return new RestResponse<>(new ArrayList<>(BundleDescService.readEos().values()));
    }

    @Override
    public RestResponse<List<BundleFlowsRespDto>> flowList(BundleDescReqDto req) {
        return new RestResponse<>(new ArrayList<>(BundleDescService.readFlows().values()));
    }
}
