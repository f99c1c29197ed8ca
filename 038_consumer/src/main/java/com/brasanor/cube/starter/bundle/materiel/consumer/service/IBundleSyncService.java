/*
 * The contract for syncing pulled bundle data: handle takes a whole typed list, and
 * refreshBundleData takes one item with its bundle code.
 */
package com.brasanor.cube.starter.bundle.materiel.consumer.service;

import com.brasanor.cube.starter.bundle.dto.BundleBaseDto;
import com.brasanor.cube.starter.bundle.enums.BundleDataTypeEnum;

import java.util.List;

/**
 * <strong>Discription: 功能包消费之数据处理<strong> <br>
 *
 */
public interface IBundleSyncService<T extends BundleBaseDto> {

    /**
     * Returning null means no per-bundle processor is provided.
     */
    default IBundleProcessService<T> bundleProcessService() {
        return null;
    }

    /**
     * Returning null means no post-processing hook is provided.
     */
    default IBundlePostProcessService bundlePostProcessService() {
        return null;
    }

    /**
     * 处理同步过来的功能包数据列表
     */
    void handle(List<T> data, BundleDataTypeEnum dataTypeEnum);

    /**
     * 具体的数据处理
     *
     * @param bundle
     * @param bundleCode
     */
    void refreshBundleData(T bundle, String bundleCode);

}
