/*
 * Feign request interceptor that copies the current context's set of tables exempt from
 * data-permission SQL limits into an outgoing header. This lets the called service skip the same
 * tables; when the set is empty, the request goes out unchanged.
 */
package com.brasanor.cube.starter.data.limit.feign;

import com.brasanor.cube.starter.data.limit.constant.DataLimitConstant;
import com.brasanor.cube.starter.data.limit.util.HystrixRequestVariableHolder;
import com.brasanor.huieryun.datalimit.aop.DataLimitAspect;

import feign.RequestInterceptor;
import feign.RequestTemplate;

import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.autoconfigure.condition.ConditionalOnClass;
import org.springframework.util.CollectionUtils;

/**
 * <p>Description: feign请求拦截器，传递数据权限忽略表.</p>
 */
@ConditionalOnClass(RequestInterceptor.class)
public class FeignClientContextDataLimitFilter implements RequestInterceptor {

    private static Logger logger = LoggerFactory.getLogger(FeignClientContextDataLimitFilter.class);

    /**
     * 传递数据权限的SQL拦截列表
     *
     * @param template feign请求模板
     */
    @Override
    public void apply(RequestTemplate template) {
        // DataLimitAspect.readSkipTable is given HystrixRequestVariableHolder::getSkipTables as
        // the source from which it reads the set.
        Set<String> skipTables = DataLimitAspect.readSkipTable(HystrixRequestVariableHolder::getSkipTables);
        // CollectionUtils.isEmpty covers both null and empty, so neither case adds a header.
        if (CollectionUtils.isEmpty(skipTables)) {
            logger.debug("no ignore table to forward 不传递数据权限忽略表");
            return;
        }
        // Tables are joined with commas, e.g. a set holding order and user becomes "order,user",
        // in the set's iteration order.
        String value = StringUtils.join(skipTables, ",");
        logger.debug("forward ignore tables 传递数据权限忽略表:{}", value);
        template.header(DataLimitConstant.HEADER_SKIP_TABLES, value);
    }

}
