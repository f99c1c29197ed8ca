package com.brasanor.cube.starter.bundle.materiel.consumer.mapper;

import com.brasanor.cube.starter.bundle.materiel.consumer.eo.AppStartedRecordEo;
import com.brasanor.huieryun.ds.BaseMapper;

/**
 * 应用启动数据记录
 * StarterAppStartedRecordMapper
 **/
public interface StarterAppStartedRecordMapper extends BaseMapper<AppStartedRecordEo> {

}
