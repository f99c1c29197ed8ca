/*
 * Restores transaction tracking data from incoming requests. preHandle scans the request headers
 * for the two transaction headers, URL-decodes each one and parses it as JSON into a
 * TransactionVo. It then stores both in the server context under transaction.overall and
 * transaction.process. afterCompletion removes both keys, and afterConcurrentHandlingStarted does
 * the same when async handling begins, so the values are cleared once the request thread is done
 * with them. Every path through preHandle returns true, so this interceptor never stops a request.
 */
package com.brasanor.cube.component.track.client.feign.interceptor;

import com.alibaba.fastjson.JSON;
import com.brasanor.cube.component.track.client.config.TransactionTrackClientConfigVo;
import com.brasanor.cube.component.track.commons.utils.ServerContextUtils;
import com.brasanor.cube.component.track.commons.vo.TransactionVo;

import java.nio.charset.StandardCharsets;
import java.util.Enumeration;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpMethod;
import org.springframework.web.servlet.AsyncHandlerInterceptor;
import org.springframework.web.util.UriUtils;

/**
 * 事务追踪统一拦截器
 * <p>
 * 将Header内的数据取出，并设置到当前上下文内
 *
 */
public class TransactionTrackHandlerInterceptor implements AsyncHandlerInterceptor {

    private final static Logger logger = LoggerFactory.getLogger(TransactionTrackHandlerInterceptor.class);

    private final TransactionTrackClientConfigVo transactionTrackConfigVo;

    public TransactionTrackHandlerInterceptor(TransactionTrackClientConfigVo transactionTrackConfigVo) {
        this.transactionTrackConfigVo = transactionTrackConfigVo;
    }

    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object o) {
        String requestMethod = request.getMethod();
        // CORS preflight OPTIONS requests skip header parsing and leave the context untouched.
        if (HttpMethod.OPTIONS.name().equalsIgnoreCase(requestMethod)) {
            return true;
        }

        TransactionVo overall = null, process = null;
        Enumeration<String> headerNames = request.getHeaderNames();
        // Names are matched by exact, case-sensitive equals against the names
        // TransactionTrackFeignFilter sends.
        while (headerNames.hasMoreElements()) {
            String name = headerNames.nextElement();
            if ("x_transaction_track_header_over".equals(name)) {
                String value = request.getHeader(name);
                // A blank value leaves the variable null, the same as a missing header;
                // parseObject throws on malformed JSON, and nothing here catches that exception.
                if (StringUtils.isNotBlank(value)) {
                    overall = JSON.parseObject(UriUtils.decode(value, StandardCharsets.UTF_8), TransactionVo.class);
                }
                continue;
            }
            if ("x_transaction_track_header_over_process".equals(name)) {
                String value = request.getHeader(name);
                if (StringUtils.isNotBlank(value)) {
                    process = JSON.parseObject(UriUtils.decode(value, StandardCharsets.UTF_8), TransactionVo.class);
                }
            }
        }

        // The two are stored only together. For example, if only the overall header arrives,
        // overall is set and process stays null, so nothing is stored and the mismatch is logged
        // at debug level.
        if (overall != null && process != null) {
            ServerContextUtils.set("transaction.overall", overall);
            ServerContextUtils.set("transaction.process", process);
        } else if (process != null || overall != null) {
            logger.debug("TransactionTrackHandlerInterceptor事务跟踪拦截扫描失败，overallTransaction={},processTransaction={}"
                    , overall, process);
        }

        return true;
    }

    /**
     * Spring calls this whether or not the handler threw; the keys match those set in preHandle.
     */
    @Override
    public void afterCompletion(HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse, Object o, Exception e) throws Exception {
        ServerContextUtils.remove("transaction.overall");
        ServerContextUtils.remove("transaction.process");
    }

    @Override
    public void afterConcurrentHandlingStarted(HttpServletRequest request, HttpServletResponse response, Object handler) throws Exception {
        // With async handling, the request thread is released at this point, so the context is
        // cleared on that thread now; null is passed because no exception occurred.
        afterCompletion(request, response, handler, null);
    }
}
