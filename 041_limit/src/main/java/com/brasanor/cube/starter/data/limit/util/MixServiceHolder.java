/*
 * Indexes the mask services given at construction by their mix type and hands out the one for a
 * rule, falling back to a common default.
 */
package com.brasanor.cube.starter.data.limit.util;

import com.brasanor.cube.starter.data.limit.service.IFieldMixService;
import com.brasanor.cube.starter.data.limit.service.impl.CommonFieldMixServiceImpl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>Description:按脱敏规则取混淆服务；规则为空或没有对应服务时用星号替换（规则1，默认）</p>
 */
public class MixServiceHolder {

    private final Map<Integer, IFieldMixService> mixServiceMap = new HashMap<>();

    private final IFieldMixService defaultMixService = new CommonFieldMixServiceImpl();

    public MixServiceHolder(List<IFieldMixService> mixServiceList) {
        for (IFieldMixService mixService : mixServiceList) {
            // If two services report the same type, the later one in the list wins.
            mixServiceMap.put(mixService.getMixType(), mixService);
        }
    }

    public IFieldMixService getFieldMixService(Integer desenRule) {
        // A null rule gets the default unless some service reports a null type.
        return mixServiceMap.getOrDefault(desenRule, defaultMixService);
    }
}
