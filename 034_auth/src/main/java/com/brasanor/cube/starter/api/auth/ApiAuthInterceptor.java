/*
 * Enforces per-API access rules in Spring MVC. Each request's matched route and HTTP method are
 * checked against rules loaded once from ApiAuthVo: either the role ids of the current user, which
 * are fetched through an IRoleQueryApi bean, or the current application id must be among the ids
 * the rule grants. The constructor normalises the config into apiAuthMap and a UrlWhiteList of
 * governed paths. preHandle then runs validate, which picks one rule per route and either lets the
 * request through or writes a 403 JSON body. A pass is recorded in a ServiceContext attachment, so
 * later checks in the same context skip their own work.
 */
package com.brasanor.cube.starter.api.auth;

import cn.hutool.core.lang.Assert;

import com.alibaba.fastjson.JSON;
import com.brasanor.app.ServiceContext;
import com.brasanor.cube.starter.api.auth.api.IRoleQueryApi;
import com.brasanor.cube.starter.api.auth.consts.AuthTypeEnum;
import com.brasanor.cube.starter.api.auth.dto.ApiValidateDto;
import com.brasanor.cube.starter.api.auth.properties.ApiAuthConfigVo;
import com.brasanor.cube.starter.api.auth.properties.ApiAuthVo;
import com.brasanor.exceptions.BizException;
import com.brasanor.rest.RestResponse;
import com.brasanor.util.SpringBeanUtil;
import com.brasanor.yundt.module.context.biz.ContextConstants;
import com.brasanor.yundt.module.context.common.config.UrlWhiteList;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.StopWatch;
import org.springframework.web.servlet.HandlerInterceptor;

/**
 * <p>
 * API拦截器
 * </p>
 */
public class ApiAuthInterceptor implements HandlerInterceptor {

    private static final Logger logger = LoggerFactory.getLogger(ApiAuthInterceptor.class);

    /**
     * The module name is written into the pass attachment by authorized(), so a later check can
     * log which module already granted access.
     */
    private final String module;
    /**
     * Stays null when no config entries exist, and validate then lets every request through.
     */
    private UrlWhiteList configPathList;

    /**
     * Looked up lazily on the first role check, not at construction time.
     */
    private IRoleQueryApi roleQueryApi;

    /**
     * key为 method:path:authType 或 pattern:authType，一个path下允许设置多种类型的鉴权规则
     */
    private Map<String, ApiAuthConfigVo> apiAuthMap;

    /**
     * 当前API没有授权
     */
    private static final String MSG_USER_UNAUTHORIZED = "{\"resultCode\":403,\"resultMsg\":\"user unauthorized\"}";

    /**
     * 之前模块完成鉴权即可
     */
    private static final String API_AUTH_PASS_BY = "yes-req-apiAuthPassBy";

    /**
     * A bean-name suffix that initRoleQueryApi prefers when several IRoleQueryApi beans are
     * registered.
     */
    private static final String SUFFIX_QUERY_API = "QueryApi";

    /**
     * Spring MVC stores the matched mapping pattern (for example "/order/{id}") under this
     * attribute, so rules are keyed by route template rather than by the raw URI.
     */
    private static final String BEST_MATCH_PATH_PATTER = "org.springframework.web.servlet.HandlerMapping.bestMatchingPattern";


    /**
     * Construction fails if any config entry has a non-numeric or unknown authType, an id that is
     * not a number, or a path that forms an invalid regex.
     */
    public ApiAuthInterceptor(String module, ApiAuthVo apiAuthVo) {
        this.module = module;
        init(apiAuthVo);
    }

    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) throws Exception {
        // 定义一个秒表对象
        StopWatch stopWatch = new StopWatch("API鉴权");
        stopWatch.start("api auth");
        // This is read before the early returns, but only the validated path uses it.
        String path = (String) request.getAttribute(BEST_MATCH_PATH_PATTER);
        String method = request.getMethod();
        // CORS preflight requests carry no credentials, so they are never checked.
        if ("OPTIONS".equals(method)) {
            return true;
        }
        String requestSource = request.getHeader(ContextConstants.KEY_REQ_SOURCE);
        // Calls between services that are marked with the feign source header skip API checks
        // entirely.
        if (ContextConstants.REQ_SOURCE_FEIGN.equals(requestSource)) {
            logger.debug("请求来自feign调用，不进行API鉴权。path:{}", path);
            return true;
        }
        ApiValidateDto validateDto = new ApiValidateDto();
        // The user id may be null here; only the role-based branches need it.
        validateDto.setUserId(ServiceContext.getContext().getRequestUserId());
        validateDto.setModule(module);
        validateDto.setPath(path);
        validateDto.setMethod(method);
        boolean result = validate(validateDto, response);
        stopWatch.stop();
        logger.debug("{}", stopWatch.prettyPrint());
        return result;
    }

    /**
     * Builds both lookup structures from the config; any entry that fails isValidConfig is dropped
     * from both.
     */
    private void init(ApiAuthVo apiAuthVo) {
        // 所有配置都保存到本地缓存
        apiAuthMap = new HashMap<>();
        List<ApiAuthConfigVo> authConfigVos = apiAuthVo.getConfig();
        if (CollectionUtils.isEmpty(authConfigVos)) {
            logger.warn("没有配置任何API授权规则");
            return;
        }
        // Raw configured paths, with duplicates kept, are passed to UrlWhiteList, which later
        // decides whether a request path is governed at all.
        List<String> apiAuthPathList = new ArrayList<>();
        for (ApiAuthConfigVo authConfigVo : authConfigVos) {
            assembleApiAuthMap(apiAuthMap, apiAuthPathList, authConfigVo);
        }
        configPathList = new UrlWhiteList();
        configPathList.init(apiAuthPathList, null);
        logAuthConfig();
    }

    /**
     * Purely diagnostic: it groups rule types by raw path. For example, path "/a" configured with
     * types 1 and 3 triggers the warning, and validate will apply only the type-1 rule.
     */
    private void logAuthConfig() {
        if (!apiAuthMap.isEmpty()) {
            Set<Map.Entry<String, ApiAuthConfigVo>> entries = apiAuthMap.entrySet();
            Map<String, Set<String>> apiAuthTypeMap = new HashMap<>();
            for (Map.Entry<String, ApiAuthConfigVo> entry : entries) {

                String api = entry.getKey();
                ApiAuthConfigVo apiAuthConfigVo = entry.getValue();
                String authType = apiAuthConfigVo.getAuthType();
                String path = apiAuthConfigVo.getPath();
                logger.info("加载API鉴权规则, authType:{} api:{} 授权给角色:{}, 授权给应用模板:{}",
                        authType, api, apiAuthConfigVo.getRoleIdSet(), apiAuthConfigVo.getApplicationIdSet());
                if (apiAuthTypeMap.containsKey(path)) {
                    apiAuthTypeMap.get(path).add(authType);
                } else {
                    Set<String> authTypeSet = new HashSet<>();
                    authTypeSet.add(authType);
                    apiAuthTypeMap.put(path, authTypeSet);
                }
            }
            Set<Map.Entry<String, Set<String>>> apiAuthTypeEntries = apiAuthTypeMap.entrySet();
            for (Map.Entry<String, Set<String>> apiAuthTypeEntry : apiAuthTypeEntries) {
                Set<String> authTypeSet = apiAuthTypeEntry.getValue();
                String path = apiAuthTypeEntry.getKey();
                if (authTypeSet != null) {
                    if (authTypeSet.size() > 1) {
                        logger.warn("为{} 配置类多种类型的鉴权规则, 类型分别为：{}，请注意规则只会有一个生效，生效的优先级为：基于角色[authType:1] -> 基于应用模板[authType:2] -> 基于角色或者应用模板[authType:3] -> 基于角色和应用模板[authType:4]", path, JSON.toJSONString(authTypeSet));
                    }
                }
            }

        }
    }

    private void assembleApiAuthMap(Map<String, ApiAuthConfigVo> apiAuthMap, List<String> apiAuthPathList, ApiAuthConfigVo authConfigVo) {
        if (!isValidConfig(authConfigVo)) {
            return;
        }
        String path = authConfigVo.getPath();
        apiAuthPathList.add(path);
        String pathPattern = getPatternPath(path);
        String method = authConfigVo.getMethod();
        String authType = authConfigVo.getAuthType();
        String key = null;
        if (!StringUtils.isEmpty(pathPattern)) {
            key = pathPattern + ":" + authType;
        } else {
            key = method + ":" + path + ":" + authType;
        }
        String roleIds = authConfigVo.getRoleIds();
        String applicationIds = authConfigVo.getApplicationIds();
        Set<Long> newRoleIdSet = convert2Set(roleIds);
        Set<Long> newApplicationIdSet = convert2Set(applicationIds);
        // Entries that share a key have their id sets unioned. Entries for the same path but with
        // different authTypes stay as separate map entries.
        if (apiAuthMap.containsKey(key)) {
            ApiAuthConfigVo existsAuthConfig = apiAuthMap.get(key);
            mergeApiAuthConfigVo(newRoleIdSet, newApplicationIdSet, existsAuthConfig);
        } else {
            apiAuthMap.put(key, createApiAuthConfigVo(path, method, authType, newRoleIdSet, newApplicationIdSet));
        }
    }

    /**
     * Rejects entries with no path, method or authType, and entries that lack the id lists their
     * type requires. Rejected entries are only logged, never thrown.
     */
    private boolean isValidConfig(ApiAuthConfigVo authConfigVo) {
        String path = authConfigVo.getPath();
        String method = authConfigVo.getMethod();
        String authType = authConfigVo.getAuthType();
        String roleIds = authConfigVo.getRoleIds();
        String applicationIds = authConfigVo.getApplicationIds();
        if (StringUtils.isEmpty(path) || StringUtils.isEmpty(method) || StringUtils.isEmpty(authType)) {
            logger.warn("配置的API鉴权规则格式错误，忽略该配置, path:{} method:{} authType:{}", path, method, authType);
            return false;
        }
        // A non-numeric authType throws NumberFormatException, and an unknown number fails the
        // hutool Assert with IllegalArgumentException; both abort construction instead of skipping
        // the entry.
        AuthTypeEnum authTypeEnum = AuthTypeEnum.getInstance(Integer.parseInt(authType));
        Assert.notNull(authTypeEnum, "未支持的授权类型({})", authType);
        switch (authTypeEnum) {
            case ROLE:
                if (StringUtils.isEmpty(roleIds)) {
                    logger.warn("{} 配置了基于角色的API鉴权规则，但是没有配置授予角色, 忽略该配置", path);
                    return false;
                }
                break;
            case APPLICATION:
                if (StringUtils.isEmpty(applicationIds)) {
                    logger.warn("{} 配置了基于应用模板的API鉴权规则，但是没有配置授予应用模板, 忽略该配置", path);
                    return false;
                }
                break;
            case ROLE_OR_APPLICATION:
                // The OR type needs at least one of the two id lists.
                if (StringUtils.isEmpty(roleIds) && StringUtils.isEmpty(applicationIds)) {
                    logger.warn("{} 配置了基于角色或者应用模板的API鉴权规则，但是授予角色和授予应用模板都没有配置, 忽略该配置", path);
                    return false;
                }
                break;
            case ROLE_AND_APPLICATION:
                // The AND type needs both id lists.
                if (StringUtils.isEmpty(roleIds) || StringUtils.isEmpty(applicationIds)) {
                    logger.warn("{} 配置了基于角色和应用模板的API鉴权规则，但是授予角色或授予应用模板为空, 忽略该配置", path);
                    return false;
                }
                break;
            // Any other enum value is accepted without id checks.
            default:
                break;
        }
        return true;
    }

    /**
     * 替换path 生成pattern
     */
    private String getPatternPath(String pathWithPattern) {

         // Matches a run of literal segments, or a single {var} segment, repeated zero or more
         // times; this lets the wildcard also match an empty tail.
         String URL_FRAGMENT_WILDCARD = "((/[a-zA-Z0-9-|_]+)*|(/\\{[a-zA-Z0-9-|_]+\\}))*";
         String MULTI_WILDCARD = "(" + URL_FRAGMENT_WILDCARD + ")+";

        if (pathWithPattern.contains("/**")) {
            pathWithPattern = pathWithPattern.replace("/**", MULTI_WILDCARD);
            pathWithPattern = pathWithPattern.replace("/*", URL_FRAGMENT_WILDCARD);
            // Compiling only checks the regex (an invalid one throws PatternSyntaxException); the
            // returned string is the same as the input.
            return Pattern.compile(pathWithPattern).pattern();
        } else if (pathWithPattern.contains("/*")) {
            pathWithPattern = pathWithPattern.replace("/*", URL_FRAGMENT_WILDCARD);
            return Pattern.compile(pathWithPattern).pattern();
        }
        // Null tells assembleApiAuthMap to build a method:path key instead of a pattern key.
        return null;
    }

    /**
     * Adds new ids into the existing entry's sets in place, creating a set only when the existing
     * one is null and new ids are present.
     */
    private void mergeApiAuthConfigVo(Set<Long> newRoleIdSet, Set<Long> newApplicationIdSet, ApiAuthConfigVo existsAuthConfig) {
        Set<Long> existsRoleIdSet = existsAuthConfig.getRoleIdSet();
        if (!CollectionUtils.isEmpty(newRoleIdSet)) {
            if (existsRoleIdSet == null) {
                existsRoleIdSet = new HashSet<>();
                existsAuthConfig.setRoleIdSet(existsRoleIdSet);
            }
            existsRoleIdSet.addAll(newRoleIdSet);
        }

        if (!CollectionUtils.isEmpty(newApplicationIdSet)) {
            Set<Long> existsApplicationIdSet = existsAuthConfig.getApplicationIdSet();
            if (existsApplicationIdSet == null) {
                existsApplicationIdSet = new HashSet<>();
                existsAuthConfig.setApplicationIdSet(existsApplicationIdSet);
            }
            existsApplicationIdSet.addAll(newApplicationIdSet);
        }
    }

    /**
     * The id sets are stored as convert2Set built them and may be null; callers null-check before
     * using them.
     */
    private ApiAuthConfigVo createApiAuthConfigVo(String path, String method, String authType, Set<Long> newRoleIdSet, Set<Long> newApplicationIdSet) {
        ApiAuthConfigVo apiAuthConfigVo = new ApiAuthConfigVo();
        apiAuthConfigVo.setRoleIdSet(newRoleIdSet);
        apiAuthConfigVo.setApplicationIdSet(newApplicationIdSet);
        apiAuthConfigVo.setPath(path);
        apiAuthConfigVo.setMethod(method);
        apiAuthConfigVo.setAuthType(authType);
        return apiAuthConfigVo;
    }

    /**
     * Splits on commas and skips blank pieces, so "3,,7,3" gives {3,7}. Empty input gives null,
     * not an empty set. Long.parseLong rejects spaces or letters with NumberFormatException.
     */
    private Set<Long> convert2Set(String ids) {
        if (!StringUtils.isEmpty(ids)) {
            List<String> list = Arrays.asList(ids.split(","));
            Set<Long> idSet = new HashSet<>();
            idSet.addAll(list.stream().filter(t -> !StringUtils.isEmpty(t)).map(Long::parseLong).collect(Collectors.toList()));
            return idSet;
        }
        return null;
    }

    /**
     * Checks run in order: earlier pass, governed path, rule lookup, then one rule applied. Any
     * path that does not reach a rule returns true.
     */
    private boolean validate(ApiValidateDto apiValidateDto, HttpServletResponse response) {
        String path = apiValidateDto.getPath();
        String method = apiValidateDto.getMethod();
        String apiAuthPassBy = ServiceContext.getContext().getAttachment(API_AUTH_PASS_BY);
        logger.info("api auth check path:{} method:{} apiAuthPassBy:{}", path, method, apiAuthPassBy);
        // A non-empty attachment means a check in this context already succeeded, so the request
        // is passed without checking again.
        if (!StringUtils.isEmpty(apiAuthPassBy)) {
            logger.info(" {} {} 已经在{} 完成API权限检查，不继续检查", method, path, apiAuthPassBy);
            return true;
        }
        // Paths that UrlWhiteList does not recognise as configured are left open.
        if (configPathList == null || !configPathList.isWhiteList(path)) {
            logger.info("{} 没有配置API鉴权规则,不作权限检查", path);
            return true;
        }
        // When the white list reports a matching pattern, that string becomes the key prefix, and
        // the request method is ignored, as in pattern keys. Otherwise the prefix is
        // "method:path".
        String matchPattern = configPathList.matchPattern(path);
        logger.info("path [{}] match pattern [{}]", path, matchPattern);
        String api = null;
        if (!StringUtils.isEmpty(matchPattern)) {
            api = matchPattern;
        } else {
            api = method + ":" + path;
        }

        // One key is built per auth type, because assembleApiAuthMap stores each type under its
        // own suffix.
        String roleKey = api + ":" + AuthTypeEnum.ROLE.getValue();
        String appKey = api + ":" + AuthTypeEnum.APPLICATION.getValue();
        String roleAndAppKey = api + ":" + AuthTypeEnum.ROLE_AND_APPLICATION.getValue();
        String roleOrAppKey = api + ":" + AuthTypeEnum.ROLE_OR_APPLICATION.getValue();

        ApiAuthConfigVo apiAuthByRole = apiAuthMap.get(roleKey);
        ApiAuthConfigVo apiAuthByApplication = apiAuthMap.get(appKey);
        ApiAuthConfigVo apiAuthByRoleAndApplication = apiAuthMap.get(roleAndAppKey);
        ApiAuthConfigVo apiAuthByRoleOrApplication = apiAuthMap.get(roleOrAppKey);

        // The path is governed, but no entry exists under this method or pattern (for example, a
        // rule only for POST on a GET request), so access is allowed.
        if (apiAuthByRole == null && apiAuthByApplication == null && apiAuthByRoleAndApplication == null && apiAuthByRoleOrApplication == null) {
            logger.info(" {} {} 没有配置有效的API鉴权规则,不作权限检查", method, path);
            return true;
        }


        // Only the first rule in this order is applied: role, then application, then
        // role-or-application, then role-and-application. The others are ignored, as the startup
        // warning says.
        if (apiAuthByRole != null) {
            return apiAuthByRole(api, apiAuthByRole, response);
        } else if (apiAuthByApplication != null) {
            return authByApplication(api, apiAuthByApplication, response);
        } else if (apiAuthByRoleOrApplication != null) {
            return apiAuthByRoleOrApplication(api, apiAuthByRoleOrApplication, response);
        } else if (apiAuthByRoleAndApplication != null) {
            return apiAuthByRoleAndApplication(api, apiAuthByRoleAndApplication, response);
        } else {
            return false;
        }
    }

    /**
     * A missing application id is treated as a denial and gets a 403 body, not an exception.
     */
    private boolean authByApplication(String api, ApiAuthConfigVo apiAuthByApplication, HttpServletResponse response) {
        Long applicationId = ServiceContext.getContext().getRequestApplicationId();
        logger.debug("{} 配置了类型为 [2 应用模板] 的API鉴权规则，当前应用模板id{}", api, applicationId);
        if (null == applicationId) {
            logger.warn("{} 配置了类型为 [2 应用模板] 的API鉴权规则，，但当前应用模板id为空", api);
            return unAuthorized(api, response);
        }
        if (applicationHasPermission(api, apiAuthByApplication, applicationId)) {
            return authorized();
        } else {
            logger.warn("应用模板{} 没有拥有 {} 权限", applicationId, api);
            return unAuthorized(api, response);
        }
    }

    /**
     * A missing user id fails the Assert with IllegalArgumentException, which propagates out of
     * preHandle; no 403 body is written.
     */
    private boolean apiAuthByRole(String api, ApiAuthConfigVo apiAuthByRole, HttpServletResponse response) {
        Long userId = ServiceContext.getContext().getRequestUserId();
        logger.debug("{} 配置了类型为 [1 角色] 的API鉴权规则，当前用户id{}", api, userId);
        Assert.notNull(userId, "当前用户id为空");
        if (roleHasPermission(api, apiAuthByRole, userId)) {
            return authorized();
        } else {
            logger.warn("用户{} 没有拥有 {} 权限", userId, api);
            return unAuthorized(api, response);
        }
    }

    /**
     * Asks the role service for the user's role ids and grants access when any of them is in the
     * rule's role set.
     */
    private boolean roleHasPermission(String api, ApiAuthConfigVo apiAuthByRole, Long userId) {
        try {
            if(roleQueryApi==null){
                // 懒加载
                initRoleQueryApi();
            }
            RestResponse<List<Long>> restResponse = roleQueryApi.queryRoleByUserId(userId);
            // Only a non-null response with result code "0" counts. Any other code, or an empty
            // role list, means no permission rather than an error.
            if (null != restResponse && "0".equals(restResponse.getResultCode())) {
                List<Long> roleIdList = restResponse.getData();
                if (!CollectionUtils.isEmpty(roleIdList)) {
                    for (Long roleId : roleIdList) {
                        if (apiAuthByRole.getRoleIdSet().contains(roleId)) {
                            logger.info("{} 有为角色[{}] 配置API鉴权规则", api, roleId);
                            return true;
                        }
                    }
                }
            }
            return false;
        }catch (Exception e){
            logger.error(e.getMessage(),e);
            throw new BizException(e.getMessage());
        }
    }

    /**
     * The result is simple set membership; callers make sure the rule was built with application
     * ids.
     */
    private boolean applicationHasPermission(String api, ApiAuthConfigVo apiAuthByApplication, Long applicationId) {
        boolean applicationHasPermission = apiAuthByApplication.getApplicationIdSet().contains(applicationId);
        if (applicationHasPermission) {
            logger.info("{} 有为应用模板[{}] 配置API鉴权规则", api, applicationId);
        }
        return applicationHasPermission;
    }

    /**
     * The role check runs only when there is both a user id and a non-empty role set. If it fails,
     * the application check gets its chance under the same kind of guard. If neither check can
     * run, the request is denied.
     */
    private boolean apiAuthByRoleOrApplication(String api, ApiAuthConfigVo apiAuthByRoleOrApplication, HttpServletResponse response) {
        Long userId = ServiceContext.getContext().getRequestUserId();
        Long applicationId = ServiceContext.getContext().getRequestApplicationId();
        logger.debug("{} 配置了类型为 [3 角色或者应用模板] 的API鉴权规则，当前用户id:{} 应用模板id:{}", api, userId, applicationId);
        if (userId == null && applicationId == null) {
            logger.warn("{} 配置了类型为 [3 角色或者应用模板] 的API鉴权规则，但是当前用户id和应用模板id同时为空", api);
            return unAuthorized(api, response);
        }
        boolean hasPermission = false;
        if (userId != null && !CollectionUtils.isEmpty(apiAuthByRoleOrApplication.getRoleIdSet())) {
            hasPermission = roleHasPermission(api, apiAuthByRoleOrApplication, userId);
        }
        if (hasPermission) {
            return authorized();
        }
        if (applicationId != null && !CollectionUtils.isEmpty(apiAuthByRoleOrApplication.getApplicationIdSet())) {
            hasPermission = applicationHasPermission(api, apiAuthByRoleOrApplication, applicationId);
        }
        if (hasPermission) {
            return authorized();
        } else {
            return unAuthorized(api, response);
        }

    }

    /**
     * Both ids must be present. The role check, which makes a remote call, runs first, and the
     * application check is reached only after it succeeds.
     */
    private boolean apiAuthByRoleAndApplication(String api, ApiAuthConfigVo apiAuthByRoleAndApplication, HttpServletResponse response) {
        Long userId = ServiceContext.getContext().getRequestUserId();
        Long applicationId = ServiceContext.getContext().getRequestApplicationId();
        logger.debug("{} 配置了类型为 [4 角色和应用模板] 的API鉴权规则，当前用户id:{} 应用模板id:{}", api, userId, applicationId);
        if (userId == null || applicationId == null) {
            logger.warn("{} 配置了类型为 [4 角色和应用模板] 的API鉴权规则，但是当前用户id:{} 应用模板id:{},其中至少有一项为空", api, userId, applicationId);
            return unAuthorized(api, response);
        }
        boolean roleHasPermission = roleHasPermission(api, apiAuthByRoleAndApplication, userId);
        if (!roleHasPermission) {
            logger.warn("用户{} 没有拥有 {} 权限", userId, api);
            return unAuthorized(api, response);
        }
        boolean applicationHasPermission = applicationHasPermission(api, apiAuthByRoleAndApplication, applicationId);
        if (applicationHasPermission) {
            logger.debug("当前角色和应用模板同时满足{} 配置的规则", api);
            return authorized();
        } else {
            logger.warn("应用模板{} 没有拥有 {} 权限", applicationId, api);
            return unAuthorized(api, response);
        }
    }

    /**
     * 加载查询角色的api实例
     */
    private void initRoleQueryApi() {
        // Looks up every IRoleQueryApi bean in the Spring context; if none is registered,
        // BizException is thrown with setup guidance.
        Map<String, IRoleQueryApi> beanMap = SpringBeanUtil.getApplicationContext().getBeansOfType(IRoleQueryApi.class);
        if(beanMap.size()==0){
            throw new BizException(" 找不到IRoleQueryApi实例，请在工程的FeignClientConfig的EnableFeignClients 配置中添加扫描路径：com.brasanor.cube.starter.api.auth.api!");
        }
        if (beanMap.size() > 1) {
            // 存在多个实例时，优先使用名称以QueryApi结尾的实例，否则取最后一个
            Set<Map.Entry<String, IRoleQueryApi>> entries = beanMap.entrySet();
            IRoleQueryApi localQueryApiImplBean = null;
            IRoleQueryApi remoteQueryBean = null;
            // Every entry is visited, so among beans whose names end in "QueryApi" the last one in
            // map order wins. remoteQueryBean always ends up holding the last bean overall.
            for (Map.Entry<String, IRoleQueryApi> entry : entries) {
                if (entry.getKey().endsWith(SUFFIX_QUERY_API)) {
                    localQueryApiImplBean = entry.getValue();
                }
                remoteQueryBean = entry.getValue();
            }
            if (localQueryApiImplBean != null) {
                roleQueryApi = localQueryApiImplBean;
            } else {
                roleQueryApi = remoteQueryBean;
            }
        } else {
            // With exactly one bean, that bean is used whatever its name.
            roleQueryApi = beanMap.values().iterator().next();
        }


    }

    /**
     * Sets status 403, writes the fixed JSON body and closes the writer. Returning false makes
     * Spring stop the handler chain.
     */
    private boolean unAuthorized(String api, HttpServletResponse response) {
        response.setStatus(HttpServletResponse.SC_FORBIDDEN);
        PrintWriter out = null;
        try {
            out = response.getWriter();
        } catch (IOException e) {
            logger.error(e.getMessage());
        }
        out.append(MSG_USER_UNAUTHORIZED);
        out.close();
        return false;
    }

    /**
     * Records this module as the one that granted access, so validate can skip later checks in the
     * same context.
     */
    private boolean authorized() {
        ServiceContext.getContext().setAttachment(API_AUTH_PASS_BY, module);
        return true;
    }
}
