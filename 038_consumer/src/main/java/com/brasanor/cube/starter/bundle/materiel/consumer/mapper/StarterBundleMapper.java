package com.brasanor.cube.starter.bundle.materiel.consumer.mapper;

import com.brasanor.cube.starter.bundle.materiel.consumer.eo.BundleEo;
import com.brasanor.huieryun.ds.BaseMapper;

/**
 * 共享包mapper
 */
public interface StarterBundleMapper extends BaseMapper<BundleEo> {

}
