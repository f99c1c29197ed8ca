package com.brasanor.cube.commons.channel;

import java.util.Map;

/**
 * 渠道选择器。
 * 
 * 
 */
public interface IChannelSelector<T extends IChannel> {
	/**
	 * 选择渠道。
	 * @return .
	 */
	T select();

	/**
	 * 选择渠道。
	 * @return .
	 */
	T select(Map<String, Object> params);

	/**
	 * 选择渠道。
	 * @param tenantId ：经营者ID
	 * @param instanceId ：实例ID（例如：店铺-"店铺ID",SAAS-"SAAS租户名"/SAAS统一-"平台类型"）
	 * @param channelType ：渠道类型
	 * @param params ：其他规则参数
	 * @return .
	 */
	T select(Long tenantId, Long instanceId, Integer channelType, Map<String, Object> params);

	/**
	 * 选择渠道。
	 * @param name ：渠道名称
	 * @return .
	 */
	T select(String name);

	/**
	 * 选择规则匹配的渠道和渠道配置信息
	 *
	 * @param params 其他规则参数
	 * @return key：渠道配置信息，value：渠道信息
	 */
	Map<IChannelConfig, T> selectOne(Map<String, Object> params);

	/**
	 * @param tenantId ：经营者ID
	 * @param instanceId ：实例ID（例如：店铺-"店铺ID",SAAS-"SAAS租户名"/SAAS统一-"平台类型"）
	 * @param channelType ：渠道类型
	 * @param params ：其他规则参数
	 * @return key：渠道配置信息，value：渠道信息
	 */
	Map<IChannelConfig, T> selectOne(Long tenantId, Long instanceId, Integer channelType, Map<String, Object> params);
}
