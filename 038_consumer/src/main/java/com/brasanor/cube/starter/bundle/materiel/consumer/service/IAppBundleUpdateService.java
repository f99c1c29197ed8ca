/*
 * Stores the application taken from a bundle message and the links between that application and
 * its bundles.
 */
package com.brasanor.cube.starter.bundle.materiel.consumer.service;

import com.brasanor.cube.starter.bundle.dto.BundleDescDto;
import com.brasanor.yundt.cube.center.data.api.dto.request.AppBundleReqDto;

import java.util.List;

/**
 * <strong>Discription: 云枢平台模型对接之应用及应用和功能包对应关系新增<strong>
 */
public interface IAppBundleUpdateService {

    /**
     * BundleBootBaseSettingProcess calls this with the raw message before addModifyAppBundle.
     */
    void saveAppInfo(BundleDescDto mqMsg);

    /**
     * 存储应用和功能包的关系
     * @param appBundleReqDtoList  功能包基本信息列表
     */
    List<Long> addModifyAppBundle(List<AppBundleReqDto> appBundleReqDtoList);
}
