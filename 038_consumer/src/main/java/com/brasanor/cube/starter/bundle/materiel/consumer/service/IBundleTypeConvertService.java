/*
 * Turns a comma-separated bundle type string into numeric flag properties on a bundle entity, one
 * per BundleType constant. Each property is written by reflection through PropertyUtils under the
 * constant's database field name. The default convert returns null.
 */
package com.brasanor.cube.starter.bundle.materiel.consumer.service;

import com.alibaba.fastjson.JSON;
import com.brasanor.cube.starter.bundle.materiel.consumer.constants.BundleType;
import com.brasanor.cube.starter.bundle.materiel.consumer.eo.BundleEo;
import com.google.common.collect.Lists;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <strong>Discription: 功能包类型转换 <strong>
 *
 */
public interface IBundleTypeConvertService<BUNDLE extends BundleEo> {
    Logger LOGGER = LoggerFactory.getLogger(IBundleTypeConvertService.class);

    /**
     * 二方包和功能包模型的转换
     * @param bundleEo
     * @return
     */
    default public BUNDLE convert(BundleEo bundleEo){return null;};

    /**
     * 将类型转换成标志
     * @param bundleEo
     * @param isSetFlagWhenZero：当前功能包类型为0时是否进行设置
     * @return
     */
    default public BUNDLE type2flag(BUNDLE bundleEo, Boolean isSetFlagWhenZero) {
        // A null entity or a blank type returns the input unchanged, and no flags are touched.
        if (null == bundleEo || StringUtils.isBlank(bundleEo.getType())) { return bundleEo; }

        // 拿到功能包的类型，以枚举定义的前端页面位置为准
        List<String> paramBundleTypes = Lists.newArrayList(bundleEo.getType().split(","));
        // The split is exact, so with a value like "a, b" the second entry " b" matches no
        // frontend name.
        for (BundleType bundleType : BundleType.values()) {
            int flagValue = paramBundleTypes.contains(bundleType.getFrontendName()) ? 1 : 0;
            try {
                // Example: type "a,c" with frontend names a, b and c sets a and c to 1. b is set
                // to 0 only when isSetFlagWhenZero is true and is otherwise left as it was.
                if (1 == flagValue || isSetFlagWhenZero) {
                    PropertyUtils.setProperty(bundleEo, bundleType.getDbFieldName(), flagValue);
                }
            } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                // A failed property write is logged and the loop moves on to the next type, so
                // some flags may be set while others are not.
                LOGGER.error("设置BundleEo功能包类型标志失败，bundleEo: {}", JSON.toJSONString(bundleEo), e);
            }
        }

        // Returns the same instance, now changed, not a copy.
        return bundleEo;
    }

}
