/*
 * Caches, per thread, the set of tables the current request exempts, parsing the attachment from
 * ServiceContext on the first read. destroy has to run when the request ends, or a reused thread
 * keeps the previous request's set.
 */
package com.brasanor.cube.starter.data.limit.util;

import com.brasanor.app.ServiceContext;
import com.brasanor.cube.starter.data.limit.constant.DataLimitConstant;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import org.springframework.util.StringUtils;

/**
 * <p>Description:请求级的数据权限忽略表：取自请求上下文透传的忽略表（yes-data-limit-skip-tables），
 * 子线程（如feign调用线程）可继承；请求结束时销毁</p>
 */
public final class HystrixRequestVariableHolder {

    /**
     * Inheritable, so a thread created while a set is present starts with the same set object.
     */
    private static final InheritableThreadLocal<Set<String>> SKIP_TABLES = new InheritableThreadLocal<>();

    private HystrixRequestVariableHolder() {
    }

    public static Set<String> getSkipTables() {
        Set<String> skipTables = SKIP_TABLES.get();
        // An empty attachment also caches an empty set, so the context is read only once per
        // thread until destroy.
        if (skipTables == null) {
            String value = ServiceContext.getContext().getAttachment(DataLimitConstant.HEADER_SKIP_TABLES);
            // Example: dl_order,dl_free gives dl_order then dl_free. Names are not trimmed, so a
            // value of a, b keeps a leading space on b.
            skipTables = StringUtils.isEmpty(value) ? Collections.emptySet()
                    : new LinkedHashSet<>(Arrays.asList(value.split(",")));
            SKIP_TABLES.set(skipTables);
        }
        return skipTables;
    }

    public static void destroy() {
        SKIP_TABLES.remove();
    }
}
