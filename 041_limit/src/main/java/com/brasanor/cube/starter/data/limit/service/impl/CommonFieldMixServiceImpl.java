/*
 * Star masking strategy registered under the star desensitization type: an empty or null value
 * becomes "-", and any other value becomes a single "*" whatever its length or type.
 */
package com.brasanor.cube.starter.data.limit.service.impl;

import com.brasanor.cube.starter.data.limit.constant.DataLimitConstant;
import com.brasanor.cube.starter.data.limit.service.IFieldMixService;

import org.springframework.util.StringUtils;

public class CommonFieldMixServiceImpl implements IFieldMixService {

    @Override
    public Integer getMixType() {
        return DataLimitConstant.DESEN_RULE_STAR;
    }

    @Override
    public String generateMixValue(Object value) {
        if (StringUtils.isEmpty(value)) {
            return "-";
        }
        return "*";
    }
}
