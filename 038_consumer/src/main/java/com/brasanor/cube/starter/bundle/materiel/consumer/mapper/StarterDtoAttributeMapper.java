/*
 * Gives DtoAttributeEo entities the generic BaseMapper operations and adds none of its own.
 */
package com.brasanor.cube.starter.bundle.materiel.consumer.mapper;

import com.brasanor.cube.starter.bundle.materiel.consumer.eo.DtoAttributeEo;
import com.brasanor.huieryun.ds.BaseMapper;

public interface StarterDtoAttributeMapper extends BaseMapper<DtoAttributeEo> {
}
