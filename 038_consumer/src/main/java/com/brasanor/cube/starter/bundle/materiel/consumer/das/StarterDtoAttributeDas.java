/*
 * Gives data access for DtoAttributeEo rows through the mapper set in the constructor. It adds a
 * batch logical delete by ids.
 */
package com.brasanor.cube.starter.bundle.materiel.consumer.das;

import com.brasanor.cube.starter.bundle.materiel.consumer.eo.DtoAttributeEo;
import com.brasanor.cube.starter.bundle.materiel.consumer.mapper.StarterDtoAttributeMapper;
import com.brasanor.huieryun.ds.BaseMapper;

import org.springframework.stereotype.Service;

@Service
public class StarterDtoAttributeDas extends AbstractBaseDas<DtoAttributeEo, String> {

    public StarterDtoAttributeDas(StarterDtoAttributeMapper starterDtoAttributeMapper) {
        super.starterDtoMapper = starterDtoAttributeMapper;
    }

    @Override
    public BaseMapper<DtoAttributeEo> getMapper() {
        return super.starterDtoMapper;
    }

    /**
     * The entity class tells the mapper which table to mark deleted for the given ids.
     */
    public void logicDeleteBatch(Long[] ids) {
        getMapper().deleteLogicBatchIds(DtoAttributeEo.class, ids);
    }
}
