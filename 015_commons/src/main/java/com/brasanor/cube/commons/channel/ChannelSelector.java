package com.brasanor.cube.commons.channel;

import java.util.Iterator;
import java.util.Map;

/**
 * 渠道选择器。
 *
 */
public class ChannelSelector<T extends IChannel> implements IChannelSelector<T> {
	/**
	 * Keyed by channel name; select(String) looks up by this key, and the other select methods
	 * depend on this map's iteration order.
	 */
	Map<String, T> channelMap;

	/**
	 * 构造函数
	 * @param channelMap 渠道名称与渠道的映射
	 */
	public ChannelSelector(Map<String, T> channelMap) {
		this.channelMap = channelMap;
	}

	/**
	 * 默认选择策略: 取首个渠道.
	 */
	@Override
	public T select() {
		// "First" is whatever the map's iteration order yields: insertion order for a
		// LinkedHashMap, unspecified for a HashMap. An empty map gives null; a null map throws
		// NullPointerException.
		Iterator<Map.Entry<String, T>> iterator = channelMap.entrySet().iterator();
		if (iterator.hasNext()) {
			Map.Entry<String, T> entry = iterator.next();
			return entry.getValue();
		}
		return null;
	}

	/**
	 * 默认选择策略: 取首个渠道, 不使用参数.
	 */
	@Override
	public T select(Map<String, Object> params) {
		// params is ignored, so this returns the same channel as select().
		Iterator<Map.Entry<String, T>> iterator = channelMap.entrySet().iterator();
		if (iterator.hasNext()) {
			Map.Entry<String, T> entry = iterator.next();
			return entry.getValue();
		}
		return null;
	}

	/**
	 * 默认选择策略: 取首个渠道, 不使用参数.
	 */
	@Override
	public T select(Long tenantId, Long instanceId, Integer channelType, Map<String, Object> params) {
		// All four arguments are ignored, so this returns the same channel as select().
		Iterator<Map.Entry<String, T>> iterator = channelMap.entrySet().iterator();
		if (iterator.hasNext()) {
			Map.Entry<String, T> entry = iterator.next();
			return entry.getValue();
		}
		return null;
	}

	@Override
	public T select(String name) {
		// Returns null for an unknown name.
		return channelMap.get(name);
	}

	/**
	 * 默认实现不支持，始终返回 null。
	 *
	 * @param params
	 *            其他规则参数
	 * @return null
	 */
	@Override
	public Map<IChannelConfig, T> selectOne(Map<String, Object> params) {
		return null;
	}

	/**
	 * 默认实现不支持，始终返回 null。
	 *
	 * @param tenantId    经营者ID (可选)
	 * @param instanceId  实例ID（例如：店铺-"店铺ID",SAAS-"SAAS租户名"/SAAS统一-"平台类型"）(可选)
	 * @param channelType 渠道类型 (可选)
	 * @param params      其他规则参数 (可选)
	 * @return null
	 */
	@Override
	public Map<IChannelConfig, T> selectOne(Long tenantId, Long instanceId, Integer channelType, Map<String, Object> params) {
		return null;
	}

	public Map<String, T> getChannelMap() {
		return channelMap;
	}

	public void setChannelMap(Map<String, T> channelMap) {
		this.channelMap = channelMap;
	}
}
