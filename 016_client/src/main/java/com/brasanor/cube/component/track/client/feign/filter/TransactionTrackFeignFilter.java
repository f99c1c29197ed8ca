/*
 * Adds the current overall and process transaction objects to each outgoing Feign request. It
 * reads both from the server context and sends each as URL-encoded JSON in its own header.
 * TransactionTrackHandlerInterceptor on the receiving side decodes these headers back into its
 * context. The headers are added only when both objects are present.
 */
package com.brasanor.cube.component.track.client.feign.filter;

import com.alibaba.fastjson.JSON;
import com.brasanor.cube.component.track.client.config.TransactionTrackClientConfigVo;
import com.brasanor.cube.component.track.commons.utils.ServerContextUtils;
import com.brasanor.cube.component.track.commons.vo.TransactionVo;

import feign.RequestInterceptor;
import feign.RequestTemplate;

import java.nio.charset.StandardCharsets;

import org.springframework.boot.autoconfigure.condition.ConditionalOnClass;
import org.springframework.web.util.UriUtils;

/**
 * 事务追踪Feign拦截器
 * <p>
 * 主要用于将事务追踪参数设置进当前请求的Header内
 *
 */

@ConditionalOnClass(value = RequestInterceptor.class)
public class TransactionTrackFeignFilter implements RequestInterceptor {

    private final TransactionTrackClientConfigVo transactionTrackConfigVo;

    public TransactionTrackFeignFilter(TransactionTrackClientConfigVo transactionTrackConfigVo) {
        this.transactionTrackConfigVo = transactionTrackConfigVo;
    }

    @Override
    public void apply(RequestTemplate requestTemplate) {
        // These context keys are the ones TransactionTrackHandlerInterceptor sets in preHandle and
        // removes in afterCompletion.
        TransactionVo overall = ServerContextUtils.loadTransactionVoByContext("transaction.overall", "transaction.overall.json");
        TransactionVo process = ServerContextUtils.loadTransactionVoByContext("transaction.process", "transaction.process.json");
        // The receiving interceptor stores the pair only when both headers arrive, so a lone
        // header is never sent.
        if (overall == null || process == null) {
            return;
        }

        // These header names must match exactly the names compared in
        // TransactionTrackHandlerInterceptor.preHandle, or the receiver ignores them.
        setHeader(requestTemplate, "x_transaction_track_header_over", JSON.toJSONString(overall));
        setHeader(requestTemplate, "x_transaction_track_header_over_process", JSON.toJSONString(process));
    }

    /**
     * A null value is skipped so that no empty header is sent. The value goes URL-encoded: Feign
     * reads a {...} in a header value as a template expression, which JSON is full of.
     */
    private <T> void setHeader(RequestTemplate requestTemplate, String key, String value) {
        if (value != null) {
            requestTemplate.header(key, UriUtils.encode(value, StandardCharsets.UTF_8));
        }
    }
}
