package com.brasanor.cube.starter.bundle.materiel.consumer.service;

import com.brasanor.cube.starter.bundle.dto.BundleBaseDto;

/**
 * <strong>Discription: 功能包消息处理过程接口<strong>
 */
public interface IBundleProcessService<T extends BundleBaseDto> {

    /**
     * 处理二方包自定义数据
     * @param bundle
     */
    void process(T bundle);
}
