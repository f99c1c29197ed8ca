package com.brasanor.cube.starter.bundle.materiel.consumer.mapper;

import com.brasanor.cube.starter.bundle.materiel.consumer.eo.AppStartedDataTypeEo;
import com.brasanor.huieryun.ds.BaseMapper;

/**
 * 应用启动数据-类型区分
 * StarterAppStartedDataTypeMapper
 **/
public interface StarterAppStartedDataTypeMapper extends BaseMapper<AppStartedDataTypeEo> {

}
