package com.brasanor.cube.starter.bundle.materiel.consumer.service;

import com.brasanor.cube.starter.bundle.dto.response.BundleDtosRespDto;
import com.brasanor.cube.starter.bundle.materiel.consumer.eo.DtoEo;

import java.util.List;

/**
 * <strong>Discription: 功能包Dto 更新Service定义<strong> <br>
 */
public interface IDtoUpdateService {

    /**
     * 更新/保存自定义dto
     * @param bundleDto 功能包dto
     * @param bundleCode 功能包标识
     * @param bundleVersion 功能包版本
     */
    public void addOrUpdateBundleDto(BundleDtosRespDto bundleDto, String bundleCode, String bundleVersion);

    /**
     * This default does nothing, so the DTOs stored for that code and version are not backed up
     * unless an implementation overrides it.
     */
    public default void backupDtoAndAttribute(String bundleCode, String version, List<DtoEo> dbDtoEoList) {

    }
}
