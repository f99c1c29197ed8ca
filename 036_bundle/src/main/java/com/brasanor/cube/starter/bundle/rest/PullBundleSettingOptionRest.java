/*
 * Answers setting-option queries under /v1/bundle by passing the request DTO straight to the
 * application's IPullBundleService and wrapping its map of option lists. Neither the request nor
 * the result is checked or changed here.
 */
package com.brasanor.cube.starter.bundle.rest;

import com.brasanor.cube.starter.bundle.api.IPullBundleSettingOptionApi;
import com.brasanor.cube.starter.bundle.dto.request.OptionQueryReqDto;
import com.brasanor.cube.starter.bundle.dto.response.OptionRespDto;
import com.brasanor.cube.starter.bundle.service.IPullBundleService;
import com.brasanor.rest.RestResponse;

import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 动态配置项选项查询，由应用的 IPullBundleService 作答
 */
@RestController
@RequestMapping("/v1/bundle")
public class PullBundleSettingOptionRest implements IPullBundleSettingOptionApi {

    @Resource
    private IPullBundleService pullBundleService;

    @Override
    public RestResponse<Map<String, List<OptionRespDto>>> querySettingOption(OptionQueryReqDto requestDto) {
        return new RestResponse<>(pullBundleService.querySettingOption(requestDto));
    }
}
