/*
 * Stand-in for the maker's data-limit rule handler, written from the project's callers (041_limit
 * DataLimitAutoConfiguration): the SQL condition that limits a table for the request user - the
 * user's rules for the table, functions resolved, joined by the resolver - or null when the request
 * has no user or the user has no rule. With a cache service the condition is kept per user, scene
 * and table for the given seconds.
 */
package com.brasanor.huieryun.datalimit.utils;

import com.brasanor.app.ServiceContext;
import com.brasanor.huieryun.cache.api.ICacheService;
import com.brasanor.huieryun.datalimit.dto.UserDataLimitRuleDto;
import com.brasanor.huieryun.datalimit.service.IDataLimitRuleQueryService;

import java.util.List;
import java.util.stream.Collectors;

public class DataLimitRuleHandler {

    private final IDataLimitRuleQueryService ruleQueryService;
    private final FunctionHandler functionHandler;
    private final RuleResolver ruleResolver;
    private final ICacheService cacheService;
    private final Integer cacheSeconds;

    public DataLimitRuleHandler(IDataLimitRuleQueryService ruleQueryService, FunctionHandler functionHandler,
                                RuleResolver ruleResolver, ICacheService cacheService, Integer cacheSeconds) {
        this.ruleQueryService = ruleQueryService;
        this.functionHandler = functionHandler;
        this.ruleResolver = ruleResolver;
        this.cacheService = cacheService;
        this.cacheSeconds = cacheSeconds;
    }

    public String getCondition(String tableName) {
        Long userId = ServiceContext.getContext().getRequestUserId();
        if (userId == null) {
            return null;
        }
        String cacheKey = "datalimit:rule:" + userId + ":" + ServiceContext.getContext().getAttachment("sceneCode") + ":" + tableName;
        if (cacheService != null) {
            String cached = cacheService.getCache(cacheKey, String.class);
            if (cached != null) {
                return cached.isEmpty() ? null : cached;
            }
        }
        UserDataLimitRuleDto rules = ruleQueryService.getRuleList(userId, tableName);
        List<String> expressions = rules == null || rules.getRuleList() == null ? null
                : rules.getRuleList().stream().map(functionHandler::resolve).collect(Collectors.toList());
        String condition = expressions == null || expressions.isEmpty() ? null : ruleResolver.resolve(expressions);
        if (cacheService != null) {
            cacheService.setCache(cacheKey, condition == null ? "" : condition, cacheSeconds);
        }
        return condition;
    }
}
