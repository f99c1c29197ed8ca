/*
 * Response advice that hides restricted fields in RestResponse data for requests whose URL
 * contains a configured white-list entry. It loads the current user's field rules through the rule
 * API and converts the data to a fastjson tree. For each scalar property whose name matches a rule
 * code, it adds an encrypted "name##cipher##" copy and a masked "name##mix##" copy, then sets the
 * original to null. Feign-marked calls, requests without a user id, null data and the rule DTOs
 * themselves are returned unchanged.
 */
package com.brasanor.cube.starter.data.limit.intercept;

import cn.hutool.core.lang.Assert;
import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brasanor.app.ServiceContext;
import com.brasanor.cube.starter.data.limit.feign.IFieldLimitRuleQueryApi;
import com.brasanor.cube.starter.data.limit.feign.dto.BaseFieldReqDto;
import com.brasanor.cube.starter.data.limit.feign.dto.CommonFieldReqDto;
import com.brasanor.cube.starter.data.limit.feign.dto.CustomFieldReqDto;
import com.brasanor.cube.starter.data.limit.feign.dto.UserDataLimitRuleQueryRespDto;
import com.brasanor.cube.starter.data.limit.feign.dto.UserFieldLimitRuleQueryReqDto;
import com.brasanor.cube.starter.data.limit.feign.dto.UserFieldLimitRuleQueryRespDto;
import com.brasanor.cube.starter.data.limit.service.impl.FieldTransferService;
import com.brasanor.cube.starter.data.limit.util.EncryptService;
import com.brasanor.rest.RestResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.core.MethodParameter;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.http.server.ServerHttpRequest;
import org.springframework.http.server.ServerHttpResponse;
import org.springframework.lang.Nullable;
import org.springframework.util.CollectionUtils;
import org.springframework.web.bind.annotation.RestControllerAdvice;
import org.springframework.web.servlet.mvc.method.annotation.ResponseBodyAdvice;

/**
 * @description 字段权限响应体拦截器
 */
@ConditionalOnProperty(value = "brasanor.cube.starter.data.limit.field.enable", havingValue = "true")
@RestControllerAdvice
public class FieldLimitResponseBodyAdvice implements ResponseBodyAdvice {

    private static final Logger logger = LoggerFactory.getLogger(FieldLimitResponseBodyAdvice.class);

    private final EncryptService encryptService;

    private final IFieldLimitRuleQueryApi fieldLimitRuleQueryApi;

    private final FieldTransferService fieldTransferService;

    /**
     * An unset property splits into one empty string, which the blank check ignores, so no URL is
     * handled. Entries match by substring, so "order" matches both "/api/order/list" and
     * "/preorder".
     */
    @Value("#{'${brasanor.cube.starter.data.limit.field.whiteList:}'.split(',')}")
    private List<String> whiteList;

    public FieldLimitResponseBodyAdvice(EncryptService encryptService, IFieldLimitRuleQueryApi fieldLimitRuleQueryApi,
                                        FieldTransferService fieldTransferService) {
        this.encryptService = encryptService;
        this.fieldLimitRuleQueryApi = fieldLimitRuleQueryApi;
        this.fieldTransferService = fieldTransferService;
    }

    @Override
    public boolean supports(@Nullable MethodParameter methodParameter, @Nullable Class aClass) {
        // Every response type is accepted; all filtering is decided inside beforeBodyWrite.
        return true;
    }

    @Override
    public Object beforeBodyWrite(Object result, @Nullable MethodParameter methodParameter, @Nullable MediaType mediaType, @Nullable Class aClass,
                                  ServerHttpRequest serverHttpRequest, @Nullable ServerHttpResponse serverHttpResponse) {

        HttpHeaders headers = serverHttpRequest.getHeaders();
        String source = headers.getFirst("yes-req-source");

        String url = serverHttpRequest.getURI().toString();

        // Only white-listed URLs are processed; every other response leaves through the final
        // return untouched.
        if (whiteList.stream().anyMatch(item -> StrUtil.isNotBlank(item) && url.contains(item))) {
            if (logger.isDebugEnabled()) {
                logger.debug("whiteList is triggered:" + url);
            }

            logger.debug("=======>request-source:{}", source);
            if ("feign".equals(source)) {
                logger.debug("======> from feign call, do not handle");
                return result;
            }

            Long userId = ServiceContext.getContext().getRequestUserId();
            if (null == userId) {
                logger.warn("======>当前用户id为空，不进行字段权限控制");
                return result;
            }

            long start = System.currentTimeMillis();
            // Only RestResponse bodies are handled. Other results, even on white-listed URLs, are
            // returned as they are.
            if (result instanceof RestResponse) {
                RestResponse response = (RestResponse) result;
                Object data = response.getData();

                if (requestWithoutHandle(data)) {
                    return result;
                }

                // 查询字段权限规则
                List<BaseFieldReqDto> fieldReqDtoList = queryFieldRule(userId);
                // An empty rule list means nothing is masked. By contrast, a missing response or
                // missing data from the query throws inside queryFieldRule.
                if (CollectionUtils.isEmpty(fieldReqDtoList)) {
                    logger.info("======> current user do not have filed rule");
                    return result;
                }

                // Rules are keyed by code. When a common and a custom rule share a code, the merge
                // function keeps the first one, which is the common rule because queryFieldRule
                // adds those first.
                Map<String, BaseFieldReqDto> ruleDtoMap = fieldReqDtoList.stream().collect(Collectors.toMap(BaseFieldReqDto::getCode, (rule) -> rule, (k1, k2) -> k1));
                // The data becomes a JSON tree so properties can be added and replaced by name.
                // The tree, not the original object, is set back as the response data.
                Object object = JSONObject.toJSON(data);
                try {
                    encryptField(object, ruleDtoMap);
                } catch (Exception e) {
                    logger.error("字段权限组件解析响应结果失败:" + e.getMessage(), e);
                    // Any failure while masking is rethrown as IllegalArgumentException, so
                    // setData is never reached with a partly processed tree.
                    throw new IllegalArgumentException(e.getMessage(), e);
                }
                response.setData(object);
                logger.debug("======>字段权限处理响应耗时：{} 毫秒", System.currentTimeMillis() - start);
                return response;
            }
        }
        return result;
    }

    /**
     * 相应请求不需要处理
     */
    private boolean requestWithoutHandle(Object data) {
        if ( data==null) {
            return true;
        }
        String responseClassSimpleName = data.getClass().getSimpleName();
        // Classes are compared by simple name, so a class with either name in another package also
        // matches.
        return responseClassSimpleName.equals(UserFieldLimitRuleQueryRespDto.class.getSimpleName())
                || responseClassSimpleName.equals(UserDataLimitRuleQueryRespDto.class.getSimpleName());
    }

    /**
     * 查询字段规则
     */
    private List<BaseFieldReqDto> queryFieldRule(Long userId) {
        UserFieldLimitRuleQueryReqDto userFieldLimitRuleQueryReqDto = new UserFieldLimitRuleQueryReqDto();
        userFieldLimitRuleQueryReqDto.setUserId(userId);
        RestResponse<UserFieldLimitRuleQueryRespDto> ruleResponse = fieldLimitRuleQueryApi.queryUserFieldLimitRule(userFieldLimitRuleQueryReqDto);

        // A missing response or missing data is an error here, unlike an empty rule list, which
        // the caller treats as nothing to mask.
        if (null == ruleResponse || null == ruleResponse.getData()) {
            throw new IllegalStateException("获取用户角色对应的字段权限失败");
        }

        UserFieldLimitRuleQueryRespDto respDto = ruleResponse.getData();
        Assert.notNull(respDto);

        List<BaseFieldReqDto> allFieldList = new ArrayList<>();
        List<CommonFieldReqDto> commonFieldList = respDto.getCommonFields();
        List<CustomFieldReqDto> customFieldList = respDto.getCustomFields();
        if (!CollectionUtils.isEmpty(commonFieldList)) {
            allFieldList.addAll(commonFieldList);
        }
        if (!CollectionUtils.isEmpty(customFieldList)) {
            allFieldList.addAll(customFieldList);
        }

        return allFieldList;
    }

    /**
     * 字段加密处理，使用递归来处理所有对象
     */
    private void encryptField(Object obj, Map<String, BaseFieldReqDto> ruleDtoMap) {
        if (obj instanceof JSONArray) {
            JSONArray jsonArray = (JSONArray) obj;
            // Scalar array elements are skipped; only the objects inside the array are searched.
            jsonArray.stream().filter(json -> json instanceof JSONObject).forEach(subField -> encryptField(subField, ruleDtoMap));
        } else if (obj instanceof JSONObject) {
            JSONObject jsonObject = (JSONObject) obj;
            // The key set is copied and new properties are collected in additionalFieldMap, so the
            // object is not changed while its keys are iterated.
            Set<String> keySet = new HashSet<>(jsonObject.keySet());
            Map<String, String> additionalFieldMap = new HashMap<>();

            for (String fieldName : keySet) {
                Object field = jsonObject.get(fieldName);
                if (field instanceof JSONObject) {
                    encryptField(field, ruleDtoMap);
                } else if (field instanceof JSONArray) {
                    JSONArray jsonArray = (JSONArray) field;
                    jsonArray.stream().filter(json -> json instanceof JSONObject).forEach(subField -> encryptField(subField, ruleDtoMap));
                } else if (ruleDtoMap.containsKey(fieldName)) {
                    Object fieldValue = jsonObject.get(fieldName);

                    // 命名规则，原属性名##cipher##表示加密后的值，原属性名##mix##表示脱敏后的值，原属性名的值置空
                    String mixFieldName = fieldName + "##mix##";
                    String encryptFieldName = fieldName + "##cipher##";
                    // For a rule code "phone", the object gains "phone##cipher##" holding the
                    // encrypted value and "phone##mix##" holding the value generated from the
                    // rule, and "phone" itself becomes null.
                    additionalFieldMap.put(encryptFieldName, encryptService.aesEncrypt(fieldValue));
                    additionalFieldMap.put(mixFieldName, fieldTransferService.generateMixValue(fieldValue, ruleDtoMap.get(fieldName)));
                    additionalFieldMap.put(fieldName, null);
                }
            }

            if (!CollectionUtils.isEmpty(additionalFieldMap)) {
                // putAll overwrites each original key with null while keeping the key present in
                // the object.
                jsonObject.putAll(additionalFieldMap);
            }
        }

    }

}
