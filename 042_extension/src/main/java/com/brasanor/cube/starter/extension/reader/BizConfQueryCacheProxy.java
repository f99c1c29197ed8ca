/*
 * Wraps the remote configuration query in Spring cache annotations over four caches: idConfCache,
 * spaceConfCache, tenantConfCache and globalConfCache. The two cascaded lookups return the first
 * cached hit among the four keys. On a miss they call the remote service once and store the result
 * in each cache whose unless test passes. The cacheXxx methods return their argument unchanged so
 * that @CachePut can write an entry. The annotations act only on calls that come through the
 * Spring proxy, so a call from one method of this class to another bypasses them.
 */
package com.brasanor.cube.starter.extension.reader;

import com.brasanor.cube.starter.extension.config.SettingLocalCache;
import com.brasanor.rest.RestResponse;
import com.brasanor.yundt.cube.center.data.api.dto.request.ConfigQueryReq;
import com.brasanor.yundt.cube.center.data.api.dto.response.BizExtImplQueryResp;
import com.brasanor.yundt.cube.center.data.api.dto.response.BizParamQueryResp;
import com.brasanor.yundt.cube.center.data.api.query.IBizConfQueryApi;

import org.springframework.cache.annotation.CachePut;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.cache.annotation.Caching;

public class BizConfQueryCacheProxy {

    /**
     * 业务扩展取数接口
     */
    private final IBizConfQueryApi bizConfQueryApi;

    public BizConfQueryCacheProxy(IBizConfQueryApi bizConfQueryApi) {
        this.bizConfQueryApi = bizConfQueryApi;
    }

    /**
     * Only the four key strings are used as cache keys and req is ignored, so requests that
     * produce equal keys share entries whatever else they carry.
     */
    @Caching(cacheable = {
            // 1. 先尝试从 id 维度查找缓存
            @Cacheable(cacheNames = "idConfCache", key = "#idKey", unless = "#result?.bizCodeId == null || #result?.idValues?.size()==0"),
            // 2. 再尝试从 空间 维度查找缓存
            @Cacheable(cacheNames = "spaceConfCache", key = "#spaceKey", unless = "#result?.spaceValues?.size()==0"),
            // 3. 再尝试从 租户 维度查找缓存
            @Cacheable(cacheNames = "tenantConfCache", key = "#tenantKey", unless = "#result?.tenantValues?.size()==0"),
            // 4. 再尝试从 全局 维度查找缓存
            @Cacheable(cacheNames = "globalConfCache", key = "#globalKey", unless = "#result?.globalValues?.size()==0")
    })
    public BizParamQueryResp queryRuntimeValueByCode(String idKey, String spaceKey, String tenantKey, String globalKey, ConfigQueryReq req) {
        // Runs only on a miss in all four caches. In the unless tests a null list gives null==0,
        // which is false, so only an empty list stops a level from being stored.
        return restQueryValue(req);
    }

    @Caching(cacheable = {
            // 1. 先尝试从 id 维度查找缓存
            @Cacheable(cacheNames = "idConfCache", key = "#idKey", unless = "#result?.bizCodeId == null || #result?.idValues?.size()==0"),
            // 2. 再尝试从 空间 维度查找缓存
            @Cacheable(cacheNames = "spaceConfCache", key = "#spaceKey", unless = "#result?.spaceValues?.size()==0"),
            // 3. 再尝试从 租户 维度查找缓存
            @Cacheable(cacheNames = "tenantConfCache", key = "#tenantKey", unless = "#result?.tenantValues?.size()==0"),
            // 4. 再尝试从 全局 维度查找缓存
            @Cacheable(cacheNames = "globalConfCache", key = "#globalKey", unless = "#result?.globalValues?.size()==0")
    })
    public BizExtImplQueryResp queryRuntimeImplByCode(String idKey, String spaceKey, String tenantKey, String globalKey, ConfigQueryReq req) {
        // Same cascade and rules as queryRuntimeValueByCode, but the result comes from
        // restQueryImpl.
        return restQueryImpl(req);
    }

    /**
     * The condition is checked before the body runs and also fires when bizCodeId is set, even
     * with no id values. The SpEL expressions name the parameters, so renaming a parameter breaks
     * them, and parameter names must be kept at compile time.
     */
    @Caching(put = {
            @CachePut(cacheNames = "idConfCache", key = "#idKey", condition = "#value?.bizCodeId != null || #value?.idValues?.size()>0")
    })
    public BizParamQueryResp cacheIdValue(String idKey, BizParamQueryResp value) {
        // The returned argument is what @CachePut stores.
        return value;
    }

    @Caching(put = {
            @CachePut(cacheNames = "spaceConfCache", key = "#spaceKey", condition = "#value?.spaceValues?.size()>0")
    })
    public BizParamQueryResp cacheSpaceValue(String spaceKey, BizParamQueryResp value) {
        return value;
    }

    @Caching(put = {
            @CachePut(cacheNames = "tenantConfCache", key = "#tenantKey", condition = "#value?.tenantValues?.size()>0")
    })
    public BizParamQueryResp cacheTenantValue(String tenantKey, BizParamQueryResp value) {
        return value;
    }

    /**
     * A global entry is written only when globalValues is non-empty; a null or empty list leaves
     * the cache unchanged.
     */
    @Caching(put = {
            @CachePut(cacheNames = "globalConfCache", key = "#globalKey", condition = "#value?.globalValues?.size()>0")
    })
    public BizParamQueryResp cacheGlobalValue(String globalKey, BizParamQueryResp value) {
        return value;
    }

    @Caching(put = {
            @CachePut(cacheNames = "idConfCache", key = "#idKey", condition = "#impl?.bizCodeId != null || #impl?.idValues?.size()>0")
    })
    public BizExtImplQueryResp cacheIdImpl(String idKey, BizExtImplQueryResp impl) {
        return impl;
    }

    @Caching(put = {
            @CachePut(cacheNames = "spaceConfCache", key = "#spaceKey", condition = "#impl?.spaceValues?.size()>0")
    })
    public BizExtImplQueryResp cacheSpaceImpl(String spaceKey, BizExtImplQueryResp impl) {
        return impl;
    }

    @Caching(put = {
            @CachePut(cacheNames = "tenantConfCache", key = "#tenantKey", condition = "#impl?.tenantValues?.size()>0")
    })
    public BizExtImplQueryResp cacheTenantImpl(String tenantKey, BizExtImplQueryResp impl) {
        return impl;
    }

    @Caching(put = {
            @CachePut(cacheNames = "globalConfCache", key = "#globalKey", condition = "#impl?.globalValues?.size()>0")
    })
    public BizExtImplQueryResp cacheGlobalImpl(String globalKey, BizExtImplQueryResp impl) {
        return impl;
    }

    /**
     * Calls the remote query; the RestResponse must not be null, because getData is read without a
     * check.
     */
    public BizParamQueryResp restQueryValue(ConfigQueryReq req){
        RestResponse<BizParamQueryResp> restRes = bizConfQueryApi.queryRuntimeValueByCode(req);
        if(restRes.getData()!=null){
            // Passes the response's bizCodeId, or null when there is no data, to
            // SettingLocalCache.putIntoServiceContext.
            SettingLocalCache.putIntoServiceContext( restRes.getData().getBizCodeId() );
        } else {
            SettingLocalCache.putIntoServiceContext(null);
        }
        // Never returns null; missing data becomes a new empty BizParamQueryResp.
        return restRes.getData() == null ? new BizParamQueryResp() : restRes.getData();
    }

    /**
     * Implementation counterpart of restQueryValue, with the same null handling and bizCodeId
     * hand-off.
     */
    public BizExtImplQueryResp restQueryImpl(ConfigQueryReq req){
        RestResponse<BizExtImplQueryResp> restRes = bizConfQueryApi.queryRuntimeImplByCode(req);
        if(restRes.getData()!=null){
            SettingLocalCache.putIntoServiceContext( restRes.getData().getBizCodeId() );
        } else {
            SettingLocalCache.putIntoServiceContext(null);
        }
        return restRes.getData() == null ? new BizExtImplQueryResp() : restRes.getData();
    }

    public interface  ICallBack{

    }
}
