/*
 * Gives data access for BundleEo rows through the mapper stored in the constructor and returned by
 * getMapper. It adds a lookup that fetches the single bundle with a given code.
 */
package com.brasanor.cube.starter.bundle.materiel.consumer.das;

import com.brasanor.cube.starter.bundle.materiel.consumer.eo.BundleEo;
import com.brasanor.cube.starter.bundle.materiel.consumer.mapper.StarterBundleMapper;
import com.brasanor.huieryun.ds.BaseMapper;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.stereotype.Service;
import org.springframework.util.Assert;

/**
 * @description <p>Bundle das组件
 */
@Service
public class StarterBundleDas extends AbstractBaseDas<BundleEo, String> {

    public StarterBundleDas(StarterBundleMapper starterBundleMapper) {
        super.starterDtoMapper = starterBundleMapper;
    }

    @Override
    public BaseMapper<BundleEo> getMapper() {
        return super.starterDtoMapper;
    }

    /**
     * 根据唯一 code 查询唯一 bundle信息
     * @param code
     * @return
     */
    public BundleEo selectByCode(String code) {
        BundleEo queryBundleEo = new BundleEo();
        queryBundleEo.setCode(code);
        // This uses the inherited three-argument select with 1 and 1 after the code is set on an
        // otherwise empty query record.
        List<BundleEo> bundleEos = select(queryBundleEo, 1, 1);
        if (CollectionUtils.isNotEmpty(bundleEos)) {
            // Spring's Assert.isTrue throws IllegalArgumentException with this message when more
            // than one row comes back.
            Assert.isTrue(bundleEos.size() == 1, "一般期待数据只有一条");
            return bundleEos.get(0);
        }
        // Null means no bundle has this code.
        return null;
    }

}
