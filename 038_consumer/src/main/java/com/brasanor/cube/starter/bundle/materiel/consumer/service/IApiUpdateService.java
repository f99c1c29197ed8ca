package com.brasanor.cube.starter.bundle.materiel.consumer.service;

import com.brasanor.cube.starter.bundle.dto.response.BundleApisRespDto;

/**
 * <strong>Discription: 功能包接口更新Service定义<strong> <br>
 */
public interface IApiUpdateService {

    /**
     * 更新/保存自定义api
     * @param bundleApi 功能包api
     * @param bundleCode 功能包标识
     * @param bundleGroupId 功能包groupId
     * @param bundleVersion 功能包版本
     */
    public void addOrUpdateBundleApi(BundleApisRespDto bundleApi, String bundleCode, String bundleGroupId, String bundleVersion);
}
