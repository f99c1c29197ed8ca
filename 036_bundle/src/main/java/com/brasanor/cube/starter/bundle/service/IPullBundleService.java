/*
 * Application-supplied source of choices for dynamic settings: given a query naming a setting
 * code, it returns lists of options keyed by a string.
 */
package com.brasanor.cube.starter.bundle.service;

import com.brasanor.cube.starter.bundle.dto.request.OptionQueryReqDto;
import com.brasanor.cube.starter.bundle.dto.response.OptionRespDto;

import java.util.List;
import java.util.Map;

/**
 * 动态配置项的选项来源，由应用提供；GET /v1/bundle/setting-option 经它作答
 */
@FunctionalInterface
public interface IPullBundleService {

    Map<String, List<OptionRespDto>> querySettingOption(OptionQueryReqDto optionQueryReqDto);
}
