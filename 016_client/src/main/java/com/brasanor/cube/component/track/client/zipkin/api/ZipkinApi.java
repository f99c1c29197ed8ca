/*
 * Sends Zipkin spans to a collector, either directly over HTTP or through an async executor.
 * spansPost serializes the list to JSON and posts it to the configured host's v2 spans endpoint.
 * asyncSpansPost wraps the list in a ZipKinSpanVo and registers it for ZIPKIN_POST_API. Both catch
 * every exception and only log it, so callers never see failures.
 */
package com.brasanor.cube.component.track.client.zipkin.api;

import com.alibaba.fastjson.JSON;
import com.brasanor.cube.component.track.client.config.TransactionTrackClientConfigVo;
import com.brasanor.cube.component.track.client.executor.TransactionAsync;
import com.brasanor.cube.component.track.commons.constant.CollectExecutorMethodType;
import com.brasanor.cube.component.track.commons.utils.HttpUtil;
import com.brasanor.cube.component.track.client.vo.ZipKinSpanVo;
import com.brasanor.cube.component.track.client.zipkin.module.Span;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class ZipkinApi {

    private static final Logger logger = LoggerFactory.getLogger(ZipkinApi.class);

    /**
     * Filled once in the static block and shared by every post, so it must not be changed per
     * request.
     */
    private static final Map<String,String> DEFAULT_HEADERS = new HashMap<String,String>();

    static {
        DEFAULT_HEADERS.put("Content-Type","application/json");
    }

    @Resource
    private TransactionTrackClientConfigVo transactionTrackConfigVo;

    @Resource
    private TransactionAsync transactionAsync;

    /**
     * Create spans (POST)
     */
    public void spansPost(List<Span> spans) {
        String url = transactionTrackConfigVo.getZipkinHost() + "/api/v2/spans";

        try{
            String body = JSON.toJSONString(spans);
            logger.debug("执行spansPost,url={},body={}",url,body);
            String spanResult = HttpUtil.post(url,body,DEFAULT_HEADERS);
            logger.debug("执行spansPost结果={}",spanResult);
        }catch (Exception e) {
            logger.debug(e.getMessage(),e);
        }

    }

    public void asyncSpansPost(List<Span> spans) {
        try{
            ZipKinSpanVo zipKinSpanVo = new ZipKinSpanVo();
            zipKinSpanVo.setSpans(spans);
            // No HTTP call is made here; this method only registers the span wrapper with the
            // executor.
            transactionAsync.registerTransactionExecuteVo(CollectExecutorMethodType.ZIPKIN_POST_API, zipKinSpanVo);
        }catch (Exception e) {
            logger.debug(e.getMessage(),e);
        }
    }

}
