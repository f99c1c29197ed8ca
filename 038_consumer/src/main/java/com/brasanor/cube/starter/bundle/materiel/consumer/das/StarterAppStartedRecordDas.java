/*
 * Gives data access for AppStartedRecordEo rows. The constructor puts the injected mapper into the
 * inherited starterDtoMapper field, and getMapper hands that mapper to every operation inherited
 * from the base classes.
 */
package com.brasanor.cube.starter.bundle.materiel.consumer.das;

import com.brasanor.cube.starter.bundle.materiel.consumer.eo.AppStartedRecordEo;
import com.brasanor.cube.starter.bundle.materiel.consumer.mapper.StarterAppStartedRecordMapper;
import com.brasanor.huieryun.ds.BaseMapper;

import org.springframework.stereotype.Service;

/**
 * @description <p>Starter应用启动记录
 */
@Service
public class StarterAppStartedRecordDas extends AbstractBaseDas<AppStartedRecordEo, String> {

    public StarterAppStartedRecordDas(StarterAppStartedRecordMapper starterAppStartedRecordMapper) {
        super.starterDtoMapper = starterAppStartedRecordMapper;
    }

    @Override
    public BaseMapper<AppStartedRecordEo> getMapper() {
        return super.starterDtoMapper;
    }
}
