/*
 * Spring MVC interceptor that runs before each handler. It copies the scene code and the
 * comma-separated list of tables to skip for data-permission checks from request headers into the
 * ServiceContext attachments, but only when the context does not already hold them. It then
 * registers the skip tables with DataLimitAspect. After completion, or once async handling starts,
 * it clears those skip tables and calls HystrixRequestVariableHolder.destroy, so the state set in
 * preHandle does not carry over to later work.
 */
package com.brasanor.cube.starter.data.limit.intercept;

import com.brasanor.app.ServiceContext;
import com.brasanor.cube.starter.data.limit.util.HystrixRequestVariableHolder;
import com.brasanor.huieryun.datalimit.aop.DataLimitAspect;

import java.net.URLDecoder;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.lang.Nullable;
import org.springframework.util.StringUtils;
import org.springframework.web.servlet.AsyncHandlerInterceptor;
import org.springframework.web.servlet.ModelAndView;

/**
 * @description 数据权限拦截器
 */
public class DataLimitInterceptor implements AsyncHandlerInterceptor {

    private static Logger logger = LoggerFactory.getLogger(DataLimitInterceptor.class);

    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) throws Exception {

        // 设置场景标识
        String sceneCode = ServiceContext.getContext().getAttachment("sceneCode");

        // 透传信息没有场景，去header寻找
        if (StringUtils.isEmpty(sceneCode)) {
            sceneCode = request.getHeader("sceneCode");

            if (!StringUtils.isEmpty(sceneCode)) {
                // Only the scene code is URL-decoded as UTF-8; the skip-table header is stored
                // exactly as sent.
                ServiceContext.getContext().setAttachment("sceneCode", URLDecoder.decode(sceneCode, "UTF-8"));
            }
        }

        // 进行设置临时跳过的表数据权限检查
        String skipTables = ServiceContext.getContext().getAttachment("yes-data-limit-skip-tables");

        if (StringUtils.isEmpty(skipTables)) {
            skipTables = request.getHeader("yes-data-limit-skip-tables");

            if (!StringUtils.isEmpty(skipTables)) {
                logger.debug("透传信息设定了数据权限忽略内容:{}", skipTables);
                ServiceContext.getContext().setAttachment("yes-data-limit-skip-tables", skipTables);
            }
        }

        // 进行设置临时跳过的表数据权限检查
        if (!StringUtils.isEmpty(skipTables)) {
            logger.debug("使用透传信息设定的数据权限忽略内容:{}", skipTables);
            // A value such as "a,,b" splits into "a", "" and "b", so empty names are passed on as
            // empty strings.
            DataLimitAspect.skipTables(skipTables.split(","));
        }

        return true;
    }

    @Override
    public void afterCompletion(HttpServletRequest request, HttpServletResponse response, Object handler, @Nullable Exception ex) {
        // 完成后清理跳过表
        DataLimitAspect.cleanSkipTable();

        //remove hystrix 变量
        HystrixRequestVariableHolder.destroy();

    }

    @Override
    public void afterConcurrentHandlingStarted(HttpServletRequest request, HttpServletResponse response, Object handler) {
        // Async dispatch releases the request thread here without a matching afterCompletion on
        // it, so the same cleanup is run at this point.
        afterCompletion(request, response, handler, null);
    }
}
