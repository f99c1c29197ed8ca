/*
 * Resolves runtime setting values and extension implementations for a request code through four
 * cache levels: id, space, tenant and global. Each call first builds one key per level with
 * EnhanceConstants.combineKey. It then either asks BizConfQueryCacheProxy for a cascaded cached
 * lookup, or calls the remote query directly and writes each level that came back non-empty into
 * its cache. The cached path is taken when skip-biz-id is true or the ServiceContext carries the
 * FIRST_REQUEST_RANDOM_VALUE attachment.
 */
package com.brasanor.cube.starter.extension.reader;

import com.brasanor.app.ServiceContext;
import com.brasanor.cube.starter.extension.constants.EnhanceConstants;
import com.brasanor.yundt.cube.center.data.api.dto.request.ConfigQueryReq;
import com.brasanor.yundt.cube.center.data.api.dto.response.BizExtImplQueryResp;
import com.brasanor.yundt.cube.center.data.api.dto.response.BizParamQueryResp;
import com.brasanor.yundt.cube.center.data.api.enums.SettingLevelEnum;
import com.brasanor.yundt.cube.center.data.api.query.IBizConfQueryApi;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;

/**
 * 业务扩展动态转发
 */
public class BizConfQueryApiProxy {

    private static final Logger logger = LoggerFactory.getLogger(BizConfQueryApiProxy.class);

    /**
     * 业务扩展取数接口
     */
    private final IBizConfQueryApi bizConfQueryApi;

    private final BizConfQueryCacheProxy bizConfQueryCacheProxy;

    /**
     * Spring fills this from the skip-biz-id property after construction, with false as the
     * default; the initializer only matters when the object is created outside Spring.
     */
    @Value("${brasanor.yundt.cube.conf.skip-biz-id:false}")
    private boolean noBizIdModel = false;

    /**
     * The cache proxy must be the Spring-managed bean, or its caching annotations have no effect.
     */
    public BizConfQueryApiProxy(IBizConfQueryApi bizConfQueryApi, BizConfQueryCacheProxy bizConfQueryCacheProxy) {
        this.bizConfQueryApi = bizConfQueryApi;
        this.bizConfQueryCacheProxy = bizConfQueryCacheProxy;
    }

    /**
     * Prefers the instance id from ServiceContext and falls back to the one in the request's
     * bizIdContext. If both are missing, the key ends in null, as in SETTING_CACHE_KEY:c1:<space
     * level>:null.
     */
    public static String spaceKey(ConfigQueryReq req) {
        Long spaceKey = ServiceContext.getContext().getRequestInstanceId();
        if (null == spaceKey && req.getBizIdContext() != null) {
            spaceKey = req.getBizIdContext().getReqInstanceId();
            logger.info("请求header中没有instanceId,尝试使用请求中的instanceId:{}", spaceKey);
        }
        return EnhanceConstants.combineKey(req.getCode(), SettingLevelEnum.SPACE.getValue(), spaceKey);
    }
    /**
     * Same fallback as spaceKey, but for the tenant id; a tenant of 7 with code c1 gives
     * SETTING_CACHE_KEY:c1:<tenant level>:7.
     */
    public static String tenantKey(ConfigQueryReq req) {
        Long tenant = ServiceContext.getContext().getRequestTenantId();
        if (null == tenant && req.getBizIdContext() != null) {
            tenant = req.getBizIdContext().getReqTenantId();
            logger.info("请求header中没有 tenantId ,尝试使用请求中的 tenantId :{}", tenant);
        }
        return EnhanceConstants.combineKey(req.getCode(), SettingLevelEnum.TENANT.getValue(), tenant);
    }

    public BizParamQueryResp queryRuntimeValueByCode(ConfigQueryReq req) {
        // A null getBidIdCode value makes the id key end in null.
        String idKey = EnhanceConstants.combineKey(req.getCode(), SettingLevelEnum.ID.getValue(), req.getBidIdCode());
        String spaceKey = spaceKey(req);
        String tenantKey = tenantKey(req);
        String globalKey = EnhanceConstants.combineKey(req.getCode(), SettingLevelEnum.GLOBAL.getValue());
        BizParamQueryResp res;
        // Any non-null attachment value selects the cached path; the value itself is not read.
        boolean requestByIdFirst = noBizIdModel || ServiceContext.getContext().getAttachment("FIRST_REQUEST_RANDOM_VALUE") != null;
        if (requestByIdFirst) {
            // On a hit at any level, the remote call is skipped, and so is the bizCodeId hand-off
            // inside restQueryValue.
            res = bizConfQueryCacheProxy.queryRuntimeValueByCode(idKey, spaceKey, tenantKey, globalKey, req);
        } else {
            // The uncached path always calls the remote service and then refreshes each level's
            // cache from the fresh response.
            res = bizConfQueryCacheProxy.restQueryValue(req);
            if (res != null) {
                if (CollectionUtils.isNotEmpty(res.getIdValues())) {
                    bizConfQueryCacheProxy.cacheIdValue(idKey, res);
                }

                if (CollectionUtils.isNotEmpty(res.getSpaceValues())) {
                    bizConfQueryCacheProxy.cacheSpaceValue(spaceKey, res);
                }

                if (CollectionUtils.isNotEmpty(res.getTenantValues())) {
                    bizConfQueryCacheProxy.cacheTenantValue(tenantKey, res);
                }
                // Called without a check; the condition on cacheGlobalValue skips an empty global
                // list.
                bizConfQueryCacheProxy.cacheGlobalValue(globalKey, res);
            }
        }
        return res;
    }

    /**
     * Works like queryRuntimeValueByCode but for extension implementations, using the impl
     * versions of the cache and REST methods.
     */
    public BizExtImplQueryResp queryRuntimeImplByCode(ConfigQueryReq req) {
        String idKey = EnhanceConstants.combineKey(req.getCode(), SettingLevelEnum.ID.getValue(), req.getBidIdCode());
        String spaceKey = spaceKey(req);
        String tenantKey = tenantKey(req);
        String globalKey = EnhanceConstants.combineKey(req.getCode(), SettingLevelEnum.GLOBAL.getValue());
        BizExtImplQueryResp res;
        boolean requestByIdFirst = noBizIdModel || ServiceContext.getContext().getAttachment("FIRST_REQUEST_RANDOM_VALUE") != null;
        if (requestByIdFirst) {
            res = bizConfQueryCacheProxy.queryRuntimeImplByCode(idKey, spaceKey, tenantKey, globalKey, req);
        } else {
            res = bizConfQueryCacheProxy.restQueryImpl(req);
            if (res != null) {
                if (CollectionUtils.isNotEmpty(res.getIdValues())) {
                    bizConfQueryCacheProxy.cacheIdImpl(idKey, res);
                }

                if (CollectionUtils.isNotEmpty(res.getSpaceValues())) {
                    bizConfQueryCacheProxy.cacheSpaceImpl(spaceKey, res);
                }

                if (CollectionUtils.isNotEmpty(res.getTenantValues())) {
                    bizConfQueryCacheProxy.cacheTenantImpl(tenantKey, res);
                }
                bizConfQueryCacheProxy.cacheGlobalImpl(globalKey, res);
            }
        }
        return res;
    }


}
