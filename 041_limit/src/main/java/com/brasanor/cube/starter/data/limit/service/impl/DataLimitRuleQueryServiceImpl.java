/*
 * Fetches a user's data-limit rules for one entity through a remote API and reduces the response
 * to a list of rule expressions. The request carries the user id, a one-element entity code list
 * and a scene code read from the current service context. A missing user id, an exception from the
 * call, or a null response or null data each yields the freshly built empty rule object instead of
 * an error, so this method never returns null.
 */
package com.brasanor.cube.starter.data.limit.service.impl;

import cn.hutool.core.collection.CollectionUtil;

import com.brasanor.app.ServiceContext;
import com.brasanor.cube.starter.data.limit.feign.IDataLimitRuleQueryApi;
import com.brasanor.cube.starter.data.limit.feign.dto.UserDataLimitRuleQueryReqDto;
import com.brasanor.cube.starter.data.limit.feign.dto.UserDataLimitRuleQueryRespDto;
import com.brasanor.huieryun.datalimit.dto.UserDataLimitRuleDto;
import com.brasanor.huieryun.datalimit.service.IDataLimitRuleQueryService;
import com.brasanor.rest.RestResponse;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.StringUtils;

public class DataLimitRuleQueryServiceImpl implements IDataLimitRuleQueryService {
    private static final Logger logger = LoggerFactory.getLogger(DataLimitRuleQueryServiceImpl.class);

    private final IDataLimitRuleQueryApi userInfoApi;

    public DataLimitRuleQueryServiceImpl(IDataLimitRuleQueryApi userInfoApi) {
        this.userInfoApi = userInfoApi;
    }

    /**
     * 获取用户数据权限规则列表
     */
    @Override
    public UserDataLimitRuleDto getRuleList(Long userId, String entityCode) {
        UserDataLimitRuleDto userDataLimitRuleDto = new UserDataLimitRuleDto();
        // Without a user id no remote query is sent, and the caller gets the empty result object.
        if (null == userId) {
            logger.error("用户id为空，不能获取到用户对应的数据权限规则！");
            return userDataLimitRuleDto;
        }
        UserDataLimitRuleQueryReqDto queryReqDto = new UserDataLimitRuleQueryReqDto();
        List<String> entityCodeList = Lists.newArrayList();
        entityCodeList.add(entityCode);
        queryReqDto.setUserId(userId);
        queryReqDto.setEntityCodeList(entityCodeList);
        // The scene code is read from the current ServiceContext attachment named "sceneCode", not
        // passed in as a parameter.
        queryReqDto.setSceneCode(ServiceContext.getContext().getAttachment("sceneCode"));
        logger.info("getRuleList-userId:{},entityCode:{},sceneCode:{}", userId, entityCode, ServiceContext.getContext().getAttachment("sceneCode"));
        RestResponse<UserDataLimitRuleQueryRespDto> response = null;
        try {
            // Exceptions are logged and swallowed, so response stays null and the empty-result
            // branch below is taken.
            response = userInfoApi.queryUserDataLimitRule(queryReqDto);
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
        }
        // 调用失败或无数据时，返回空的规则对象
        if (null == response || null == response.getData()) {
            return userDataLimitRuleDto;
        }
        UserDataLimitRuleQueryRespDto respDto = response.getData();
        userDataLimitRuleDto.setHasOtherSceneRule(respDto.isHasOtherSceneRule());

        List<UserDataLimitRuleQueryRespDto.RuleRespDto> responseDtoList = respDto.getRuleList();

        if (CollectionUtil.isNotEmpty(responseDtoList)) {
            // Only non-empty expressions are kept: expressions ["a", "", null] give ["a"]. When
            // the remote list is empty, the rule list is left unset on the result.
            userDataLimitRuleDto.setRuleList(responseDtoList.stream().map(it -> it.getExpression()).filter(it -> !StringUtils.isEmpty(it)).collect(Collectors.toList()));
        }
        return userDataLimitRuleDto;
    }

}
