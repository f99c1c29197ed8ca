/*
 * Turns method arguments into identification objects and stores them in ServiceContext under
 * BIZ_ID_BIOS. Converters come from ConfBeanPostProcessor.CONVERTER_MAP, keyed by each argument's
 * canonical class name. The results are gathered into a map keyed by each result's canonical class
 * name.
 */
package com.brasanor.cube.starter.extension.bid;

import com.brasanor.app.ServiceContext;
import com.brasanor.cube.starter.extension.config.ConfBeanPostProcessor;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.util.CollectionUtils;

/**
 * 身份识别中的对象集合
 */
public class BizIdUtils {
    public static final String BIZ_ID_BIOS = "BIZ_ID_BIOS";
    public static final String BIZ_CODE = "BIZ_CODE";
    public static void handle(Object[] args) {
        // Null or empty input returns without touching the context.
        if (null == args || args.length <= 0) {
            return;
        }
        Map<String, BizIdObj> result = new HashMap<>();
        for (Object arg : args) {
            if (arg == null) {
                continue;
            }
            List<Converter<?, ?>> converters =
                ConfBeanPostProcessor.CONVERTER_MAP.get(arg.getClass().getCanonicalName());
            if (CollectionUtils.isEmpty(converters)) {
                continue;
            }
            for (Converter converter : converters) {
                List<BizIdObj> bizIdObjs = converter.convert(arg);
                if (CollectionUtils.isEmpty(bizIdObjs)) {
                    continue;
                }
                for (BizIdObj obj : bizIdObjs) {
                    // Later results replace earlier ones of the same class, so with two arguments
                    // converting to one class, the second wins.
                    result.put(obj.getClass().getCanonicalName(), obj);
                }
            }
        }
        // With no results, any value already in the context stays as it was.
        if (result.size() > 0) {
            ServiceContext.getContext().set(BIZ_ID_BIOS, result);
        }
    }
}
