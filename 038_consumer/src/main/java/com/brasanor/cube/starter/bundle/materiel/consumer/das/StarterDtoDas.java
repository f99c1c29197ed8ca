/*
 * Gives data access for DtoEo rows. One StarterDtoMapper serves as both the commonMapper of
 * FuncMyAbstractDas and the base mapper returned by getMapper. It adds a lookup of all DTOs by
 * bundle code.
 */
package com.brasanor.cube.starter.bundle.materiel.consumer.das;

import com.brasanor.cube.starter.bundle.materiel.consumer.eo.DtoEo;
import com.brasanor.cube.starter.bundle.materiel.consumer.mapper.StarterDtoMapper;
import com.brasanor.huieryun.ds.BaseMapper;

import java.util.List;

import org.springframework.stereotype.Service;

/**
 * @description <p>Dto das组件
 */
@Service
public class StarterDtoDas extends FuncMyAbstractDas<DtoEo, String> {

    public StarterDtoDas(StarterDtoMapper starterDtoMapper) {
        super(starterDtoMapper);
        // super(...) only sets commonMapper. This line also fills starterDtoMapper, so
        // getMapper-based methods such as selectOffset do not see null.
        super.starterDtoMapper = starterDtoMapper;
    }


    @Override
    public BaseMapper<DtoEo> getMapper() {
        return super.starterDtoMapper;
    }

    /**
     * Sets only bundleCode on the query record and passes 0 and 40960 to the inherited
     * three-argument select.
     */
    public List<DtoEo> select(String bundleCode) {
        DtoEo dtoEo = new DtoEo();
        dtoEo.setBundleCode(bundleCode);
        return this.select(dtoEo, 0, 40960);
    }

}
