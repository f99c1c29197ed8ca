package com.brasanor.cube.starter.bundle.materiel.consumer.service;

import com.brasanor.cube.starter.bundle.dto.response.BundleDescRespDto;

/**
 * <strong>Discription: 功能包配置更新Service定义<strong> <br>
 */
public interface ISettingUpdateService {

    /**
     * 更新/保存自定义配置
     * @param bundleDesc 功能包配置
     * @param bundleCode 功能包标识
     * @param dbBundleVersion 功能包版本
     */
    public default void addOrUpdateSetting(BundleDescRespDto bundleDesc, String bundleCode, String dbBundleVersion) {}
}
