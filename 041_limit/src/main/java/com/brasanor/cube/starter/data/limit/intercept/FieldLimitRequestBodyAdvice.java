/*
 * Request-body advice, enabled by property, that rewrites each @RequestBody JSON before binding
 * and undoes what FieldLimitResponseBodyAdvice adds to responses. Every "name##cipher##" property
 * is decrypted back into "name", and every "name##mix##" property is dropped. Requests whose
 * "yes-req-source" header is "feign" pass through untouched. The body is read, parsed, rewritten
 * and re-serialized only when the converter asks the wrapped message for its stream.
 */
package com.brasanor.cube.starter.data.limit.intercept;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brasanor.cube.starter.data.limit.util.EncryptService;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.io.IOUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.core.MethodParameter;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpInputMessage;
import org.springframework.http.converter.HttpMessageConverter;
import org.springframework.lang.Nullable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestControllerAdvice;
import org.springframework.web.servlet.mvc.method.annotation.RequestBodyAdviceAdapter;

/**
 * @description 字段权限请求体拦截器
 */
@ConditionalOnProperty(value = "brasanor.cube.starter.data.limit.field.enable", havingValue = "true")
@RestControllerAdvice
public class FieldLimitRequestBodyAdvice extends RequestBodyAdviceAdapter {

    private static final Logger logger = LoggerFactory.getLogger(FieldLimitRequestBodyAdvice.class);

    private final EncryptService encryptService;

    public FieldLimitRequestBodyAdvice(EncryptService encryptService) {
        this.encryptService = encryptService;
    }

    @Override
    public boolean supports(MethodParameter methodParameter, @Nullable Type type, @Nullable Class<? extends HttpMessageConverter<?>> aClass) {
        // Applies to every parameter annotated @RequestBody, whatever its target type or
        // converter.
        return methodParameter.hasParameterAnnotation(RequestBody.class);
    }

    @Override
    public HttpInputMessage beforeBodyRead(HttpInputMessage inputMessage, @Nullable MethodParameter parameter,
                                           @Nullable Type targetType, @Nullable Class<? extends HttpMessageConverter<?>> converterType) throws IOException {

        HttpHeaders headers = inputMessage.getHeaders();
        String source = headers.getFirst("yes-req-source");
        logger.debug("=======>request-source:{}", source);
        // A feign-marked request gets the original message back, so its body is neither read nor
        // changed here.
        if ("feign".equals(source)) {
            logger.debug("======> from feign call, do not handle");
            return inputMessage;
        }

        // The stream is captured now but read only when the wrapper's getBody is called. Headers
        // are passed on as received.
        InputStream inputStream = inputMessage.getBody();
        return new HttpInputMessage() {
            @Override
            public InputStream getBody() throws IOException {
                return deEncryptBody(inputStream);
            }

            @Override
            public HttpHeaders getHeaders() {
                return headers;
            }
        };
    }

    private InputStream deEncryptBody(InputStream inputStream) throws IOException {

        long start = System.currentTimeMillis();
        String requestData = IOUtils.toString(inputStream, StandardCharsets.UTF_8);

        Object object = null;
        try {
            // When parsing as an object throws, the text is parsed as an array instead. An
            // exception from that second parse propagates out of getBody.
            object = JSONObject.parseObject(requestData);
        } catch (Exception e) {
            object = JSONObject.parseArray(requestData);
        }

        logger.debug("======>原请求：{}", object.toString());
        deEncryptField(object);
        logger.debug("======>解密后请求:{}", object.toString());

        // The rewritten tree is serialized again, so the handler receives the decrypted JSON
        // instead of the original bytes.
        InputStream resultInputStream = IOUtils.toInputStream(object.toString(), StandardCharsets.UTF_8.name());

        long duration = System.currentTimeMillis() - start;
        logger.debug("======>字段权限处理请求耗时：{} 毫秒", duration);
        return resultInputStream;
    }

    /**
     * 字段解密处理
     */
    private void deEncryptField(Object object) {
        // Arrays are walked element by element, so objects are reached at any nesting depth.
        // Scalar elements match neither branch and stay unchanged.
        if (object instanceof JSONArray) {
            JSONArray jsonArray = (JSONArray) object;
            jsonArray.forEach(this::deEncryptField);
        } else if (object instanceof JSONObject) {
            JSONObject jsonObject = (JSONObject) object;
            // Keys are copied first because the loop adds and removes properties on the same
            // object it iterates.
            Set<String> fieldNameSet = new HashSet<>(jsonObject.keySet());

            for (String fieldName : fieldNameSet) {
                Object fieldValue = jsonObject.get(fieldName);

                if (null == fieldValue) {
                    continue;
                }

                if (fieldValue instanceof JSONObject || fieldValue instanceof JSONArray) {
                    // 递归处理
                    deEncryptField(fieldValue);
                } else if (fieldName.endsWith("##cipher##")) {
                    // 需要进行解密处理
                    String originalFieldName = fieldName.substring(0, fieldName.length() - "##cipher##".length());
                    // For "phone##cipher##", the ten-character suffix is cut to give "phone", and
                    // the decrypted value is stored under that name.
                    String originalFieldValue = encryptService.aesDecrypt(fieldValue);
                    // A decrypted value of exactly "-" is stored as null; any other string,
                    // including an empty one, is kept.
                    originalFieldValue = "-".equals(originalFieldValue) ? null : originalFieldValue;

                    // If the body also carries a plain "phone", its value is overwritten by the
                    // decrypted one.
                    jsonObject.put(originalFieldName, originalFieldValue);
                    jsonObject.remove(fieldName);
                } else if (fieldName.endsWith("##mix##")) {
                    // 移除混淆字段
                    jsonObject.remove(fieldName);
                }
            }
        }
    }

}
