/*
 * Local cache for configuration values, registered by ConfKeyGenerationConfig under four cache
 * names and placed in a fixed Redis key group. When a stored value arrives as a LinkedHashMap, it
 * is rebuilt into the class named in its "className" entry, or dropped if that entry is absent.
 * Before a lookup, keys ending in the DEFAULT_BID_ID_CODE placeholder are rewritten with the
 * ACTUAL_BID_ID_CODE header of the current HTTP request, and the header is copied into
 * ServiceContext so that EnhanceRequestInterceptor forwards it.
 */
package com.brasanor.cube.starter.extension.config;

import com.alibaba.fastjson.JSONObject;
import com.brasanor.app.ServiceContext;
import com.brasanor.cube.starter.extension.constants.EnhanceConstants;
import com.brasanor.huieryun.cache.api.ICacheService;
import com.brasanor.huieryun.starter.localcache.LocalCache;
import com.brasanor.huieryun.starter.localcache.LocalCacheRegistryProperties;

import java.util.LinkedHashMap;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.cache.Cache;
import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * 调配置中心的本地缓存实现
 *
 */
public class SettingLocalCache  extends LocalCache {
	protected static final Logger LOGGER = LoggerFactory.getLogger(LocalCache.class);
	public SettingLocalCache(String name, LocalCacheRegistryProperties properties, ICacheService cacheService) {
		super(name, properties, cacheService);
		// Overrides the group the parent constructor set, so all four configuration caches share
		// this group.
		super.group = "REDIS_KEY_GROUP_PROFILE";
	}

	@Override
	protected Cache.ValueWrapper toValueWrapper(Object storeValue) {
		if(null!=storeValue && storeValue instanceof LinkedHashMap) {
			//多态反序列化问题，需要手动转换。
			LinkedHashMap linkedHashMap = (LinkedHashMap) storeValue;
			if (linkedHashMap.containsKey("className")) {
				try {
					// The map is serialized back to JSON and parsed again as the named class; if
					// that class cannot be loaded, the warning is logged and the raw map is passed
					// on unchanged.
					storeValue = JSONObject.parseObject(JSONObject.toJSONString(storeValue), Class.forName(linkedHashMap.get("className").toString()));
				} catch (ClassNotFoundException e) {
					LOGGER.warn("获取缓存信息的类新型信息异常：", e);
				}
			} else {
				// A map without type information is treated as a miss: null goes to the parent
				// wrapper.
				storeValue = null;
				LOGGER.warn("缓存无类型信息，直接丢弃");
			}
		}
		return super.toValueWrapper(storeValue);
	}

	@Override
	protected Object getActualBizKey(Object key){
		RequestAttributes ra = RequestContextHolder.getRequestAttributes();
		String actualBizIdCode = null;
		// Outside a request-bound thread there are no request attributes, so the header is neither
		// read nor copied; inside one, the attachment is set even when the header is absent.
		if(ra!=null) {
			HttpServletRequest httpRequest = ((ServletRequestAttributes) ra).getRequest();
			actualBizIdCode = httpRequest.getHeader("ACTUAL_BID_ID_CODE");
			// 给ServiceContext头下的BID_ID_CODE赋值
			ServiceContext.getContext().setAttachment("ACTUAL_BID_ID_CODE",actualBizIdCode);
		}

		if(key instanceof String){
			String codeMethod = (String) key;
			// 修正真正的key
			if(codeMethod.endsWith("DEFAULT_BID_ID_CODE")){
				// A placeholder key with no header returns null instead of a key that still
				// contains the placeholder.
				if(actualBizIdCode==null) {
					return null;
				}
				// With header B7, the key cfgDEFAULT_BID_ID_CODE becomes cfgB7; String.replace
				// substitutes every occurrence, not only the trailing one.
				codeMethod = codeMethod.replace("DEFAULT_BID_ID_CODE", actualBizIdCode);
				key = codeMethod;
			}
		}
		return key;
		
	}

	/**
	 * 设置header信息和随机数
	 * @param bizIdCode
	 */
	public static void putIntoServiceContext(String bizIdCode) {
		// Sets the bid id code and a fresh id from EnhanceConstants.getId as the first-request
		// random value in the current ServiceContext, where EnhanceRequestInterceptor picks both
		// up for outgoing Feign calls.
		ServiceContext.getContext().setAttachment("ACTUAL_BID_ID_CODE",bizIdCode);
		// 给ServiceContext头下的第一次请求随机数赋值
		ServiceContext.getContext().setAttachment("FIRST_REQUEST_RANDOM_VALUE",String.valueOf(EnhanceConstants.getId()));
	}

}
