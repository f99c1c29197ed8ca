/*
 * Gives DtoEo the BaseMapper operations plus the FuncCommonMapper defaults, such as the per-id
 * batch update.
 */
package com.brasanor.cube.starter.bundle.materiel.consumer.mapper;

import com.brasanor.cube.starter.bundle.materiel.consumer.eo.DtoEo;
import com.brasanor.huieryun.ds.BaseMapper;

public interface StarterDtoMapper extends BaseMapper<DtoEo>, FuncCommonMapper<DtoEo> {
}
