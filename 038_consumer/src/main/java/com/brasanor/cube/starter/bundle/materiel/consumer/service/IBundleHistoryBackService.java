package com.brasanor.cube.starter.bundle.materiel.consumer.service;

import com.brasanor.cube.starter.bundle.materiel.consumer.eo.BundleEo;

/**
 * <strong>Discription: 功能包的版本mapping和备份到history表的方法<strong>
 *
 */
public interface IBundleHistoryBackService<BUNDLE extends BundleEo> {

    /**
     * 二方包和功能包模型的转换
     * @param bundleEo
     * @return
     */
    default public BUNDLE convert(BundleEo bundleEo){return null;};


    /**
     * 将数据保存到备份表
     * @param groupId
     * @param artifactId
     * @param version
     * @param bundleEo
     */
    default public void bundleBackUp(String groupId, String artifactId, String version, BUNDLE bundleEo){}
}
