/*
 * Supplies the cache keys and cache instances for looking up configuration values at four levels:
 * a business id, a business space, a tenant, and global. The constructor replaces the entries for
 * the four named caches in the LocalCacheManager with SettingLocalCache instances. Each
 * KeyGenerator bean builds a key from the first method argument: a ConfigQueryReq on the read path
 * or a LocalCacheUpdaterDto on the update path, so that a read and an update for the same setting
 * and level should produce the same key. Any other first argument falls back to a key built from
 * the method name and all its arguments.
 */
package com.brasanor.cube.starter.extension.config;

import com.brasanor.app.ServiceContext;
import com.brasanor.cube.commons.exceptions.BizException;
import com.brasanor.cube.starter.extension.constants.EnhanceConstants;
import com.brasanor.huieryun.starter.localcache.LocalCacheManager;
import com.brasanor.yundt.cube.center.data.api.dto.request.ConfigQueryReq;
import com.brasanor.yundt.cube.center.data.api.enums.SettingLevelEnum;
import com.brasanor.yundt.cube.center.data.dto.LocalCacheUpdaterDto;

import java.lang.reflect.Method;
import java.util.Arrays;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.cache.annotation.EnableCaching;
import org.springframework.cache.interceptor.KeyGenerator;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * key生成器的配置类
 */
@Configuration
@EnableCaching
public class ConfKeyGenerationConfig {

    private final static Logger logger = LoggerFactory.getLogger(ConfKeyGenerationConfig.class);

    /**
     * 为各级配置项缓存注册SettingLocalCache
     */
    public ConfKeyGenerationConfig(LocalCacheManager localCacheManager) {
        // These four names are the caches the generator beans below are meant to pair with; each
        // entry is put into the manager's map, replacing any cache already registered under that
        // name.
        final String[] cacheNames = new String[]{"idConfCache", "spaceConfCache", "tenantConfCache", "globalConfCache"};
        for (String cacheName : cacheNames) {
            // Each cache reuses the manager's own properties and cache service, so only value
            // conversion and key resolution differ from a plain local cache.
            localCacheManager.getCacheMap().put(cacheName, new SettingLocalCache(
                cacheName
                    , localCacheManager.getProperties()
                    , localCacheManager.getCacheService()
            ));
        }
    }

    /**
     * cubeId——id缓存策略
     */
    @Bean
    public KeyGenerator idKeyGenerator() {
        return (target, method, params) -> {
            // Only a null argument array is rejected here; the key is always taken from params[0].
            if (params == null) {
                throw new BizException("查询配置项值参数不能为空");
            }
            Object param = params[0];
            if (param instanceof ConfigQueryReq) {
                ConfigQueryReq configQueryReq = (ConfigQueryReq) param;
                // The ID-level key combines the setting code, the ID level value and the request's
                // bid id code; the update path combines the setting code and bizId at the same
                // level.
                return EnhanceConstants.combineKey(
                        configQueryReq.getCode()
                        , SettingLevelEnum.ID.getValue()
                        , configQueryReq.getBidIdCode());
            } else if (param instanceof LocalCacheUpdaterDto) {
                LocalCacheUpdaterDto localCacheUpdaterDto = (LocalCacheUpdaterDto) param;
                return EnhanceConstants.combineKey(
                        localCacheUpdaterDto.getSettingCode()
                        , SettingLevelEnum.ID.getValue()
                        , localCacheUpdaterDto.getBizId());
            } else {
                // Fallback key for any other first argument: a method named query called with
                // ("a", 1) yields query[[a, 1]], because the list's toString adds its own
                // brackets.
                return method.getName() + "["+Arrays.asList(params).toString()+"]";
            }
        };
    }

    /**
     * 拼接key，业务空间key
     *
     * @return KeyGenerator
     */
    @Bean
    public KeyGenerator spaceKeyGenerator() {
        return (target, method, params) -> {
            if (params == null) {
                throw new BizException("查询配置项值参数不能为空");
            }
            Object param = params[0];
            if (param instanceof ConfigQueryReq) {
                ConfigQueryReq configQueryReq = (ConfigQueryReq) param;
                // The instance id from the service context takes priority; the request's
                // BizIdContext is consulted only when the context has none, and the id may still
                // be null if neither supplies one.
                Long requestInstanceId = ServiceContext.getContext().getRequestInstanceId();
                if (requestInstanceId == null && configQueryReq.getBizIdContext() != null) {
                    //尝试使用请求中的instance
                    requestInstanceId = configQueryReq.getBizIdContext().getReqInstanceId();
                    logger.info("请求header中没有instanceId,尝试使用请求中的instanceId:{}",requestInstanceId);
                }
                return EnhanceConstants.combineKey(configQueryReq.getCode()
                        , SettingLevelEnum.SPACE.getValue()
                        , requestInstanceId);
            } else if (param instanceof LocalCacheUpdaterDto) {
                LocalCacheUpdaterDto localCacheUpdaterDto = (LocalCacheUpdaterDto) param;
                // On the update path the instance id comes straight from the DTO, not from the
                // request context.
                return EnhanceConstants.combineKey(localCacheUpdaterDto.getSettingCode()
                        , SettingLevelEnum.SPACE.getValue()
                        , localCacheUpdaterDto.getInstanceId());
            } else {
                return method.getName() + "["+Arrays.asList(params).toString()+"]";
            }
        };
    }

    /**
     * 拼接key ，租户默认空间key
     */
    @Bean
    public KeyGenerator tenantKeyGenerator() {
        return (target, method, params) -> {
            if (params == null) {
                throw new BizException("查询配置项值参数不能为空");
            }
            Object param = params[0];
            if (param instanceof ConfigQueryReq) {
                ConfigQueryReq configQueryReq = (ConfigQueryReq) param;
                // The same fallback as the space key applies, using the tenant id: context first,
                // then the BizIdContext carried by the request.
                Long requestTenantId = ServiceContext.getContext().getRequestTenantId();
                if (requestTenantId == null && configQueryReq.getBizIdContext() != null) {
                    //尝试使用请求中的tenantId
                    requestTenantId = configQueryReq.getBizIdContext().getReqTenantId();
                    logger.info("请求header中没有 tenantId ,尝试使用请求中的 tenantId :{}",requestTenantId);
                }
                return EnhanceConstants.combineKey(configQueryReq.getCode()
                        , SettingLevelEnum.TENANT.getValue()
                        , requestTenantId);
            } else if (param instanceof LocalCacheUpdaterDto) {
                LocalCacheUpdaterDto localCacheUpdaterDto = (LocalCacheUpdaterDto) param;
                return EnhanceConstants.combineKey(localCacheUpdaterDto.getSettingCode()
                        , SettingLevelEnum.TENANT.getValue()
                        , localCacheUpdaterDto.getTenantId());
            } else {
                return method.getName() + "["+Arrays.asList(params).toString()+"]";
            }
        };
    }

    /**
     * 拼接key ，全局key
     */
    @Bean
    public KeyGenerator globalKeyGenerator() {
        return (target, method, params) -> {
            if (params == null) {
                throw new BizException("查询配置项值参数不能为空");
            }
            Object param = params[0];
            if (param instanceof ConfigQueryReq) {
                ConfigQueryReq configQueryReq = (ConfigQueryReq) param;
                // The global key has no scope component, so every request for the same code shares
                // one entry; the update path builds it from the setting code alone as well.
                return EnhanceConstants.combineKey(configQueryReq.getCode()
                        , SettingLevelEnum.GLOBAL.getValue());
            } else if (param instanceof LocalCacheUpdaterDto) {
                LocalCacheUpdaterDto localCacheUpdaterDto = (LocalCacheUpdaterDto) param;
                return EnhanceConstants.combineKey(localCacheUpdaterDto.getSettingCode()
                        , SettingLevelEnum.GLOBAL.getValue());
            } else {
                return method.getName() + "["+Arrays.asList(params).toString()+"]";
            }
        };
    }

}
