/*
 * Copies two values from the current ServiceContext attachments, the actual bid id code and the
 * first-request random value, into outgoing Feign request headers of the same names.
 * SettingLocalCache.putIntoServiceContext and getActualBizKey store these attachments, so a
 * downstream service receives them as headers; an attachment that is null adds no header.
 */
package com.brasanor.cube.starter.extension.config;

import com.brasanor.app.ServiceContext;
import com.brasanor.cube.identity.annotations.ClassDesc;

import feign.RequestInterceptor;
import feign.RequestTemplate;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Configuration;

/**
 * 配置项增强请求拦截器
 *
 */
@Deprecated
@Configuration
@ClassDesc("增强请求拦截器")
public class EnhanceRequestInterceptor implements RequestInterceptor {

    private static Logger logger = LoggerFactory.getLogger(EnhanceRequestInterceptor.class);

    public EnhanceRequestInterceptor() {

        logger.info("增强请求拦截器");
    }

    @Override
    public void apply(RequestTemplate requestTemplate) {

        // 把增强的header添加到请求当中去
        setHeader(requestTemplate, "ACTUAL_BID_ID_CODE"
            , ServiceContext.getContext().getAttachment("ACTUAL_BID_ID_CODE"));

        // 把第一次生成的随机值传递过去
        setHeader(requestTemplate, "FIRST_REQUEST_RANDOM_VALUE"
            , ServiceContext.getContext().getAttachment("FIRST_REQUEST_RANDOM_VALUE"));

    }

    private <T> void setHeader(RequestTemplate template, String header, T value) {
        // A missing attachment is skipped instead of sending an empty or "null" header; any other
        // value is sent as its toString.
        if (value != null) {
            template.header(header, value.toString());
        }
    }


}
