/*
 * Gives data access for AppStartedDataTypeEo rows. The constructor stores the injected mapper in
 * the inherited starterDtoMapper field and getMapper returns it, so every inherited operation runs
 * through that mapper.
 */
package com.brasanor.cube.starter.bundle.materiel.consumer.das;

import com.brasanor.cube.starter.bundle.materiel.consumer.eo.AppStartedDataTypeEo;
import com.brasanor.cube.starter.bundle.materiel.consumer.mapper.StarterAppStartedDataTypeMapper;
import com.brasanor.huieryun.ds.BaseMapper;

import org.springframework.stereotype.Service;

/**
 * @description <p>Starter启动数据唯一标识
 */
@Service
public class StarterAppStartedDataTypeDas extends AbstractBaseDas<AppStartedDataTypeEo, String> {

    public StarterAppStartedDataTypeDas(StarterAppStartedDataTypeMapper starterAppStartedDataTypeMapper) {
        super.starterDtoMapper = starterAppStartedDataTypeMapper;
    }

    /**
     * The inherited base operations rely on this returning the mapper set in the constructor.
     */
    @Override
    public BaseMapper<AppStartedDataTypeEo> getMapper() {
        return super.starterDtoMapper;
    }
}
