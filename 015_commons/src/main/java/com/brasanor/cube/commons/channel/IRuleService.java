package com.brasanor.cube.commons.channel;

import com.brasanor.cube.utils.rules.RuleDetail;

import java.util.List;

/**
 * 规则服务
 *
 */
public interface IRuleService {
	/**
	 * 获取渠道规则
	 * @param params .
	 * @return  .
	 */
	List<RuleDetail> getRules(Object params);

	/**
	 * 获取渠道规则。
	 * @param tenantId ：经营者ID
	 * @param instanceId ：实例ID（例如：店铺-"店铺ID",SAAS-"SAAS租户名"/SAAS统一-"平台类型"）
	 * @param channelType ：渠道类型
	 * @return
	 */
	List<RuleDetail> getRules(Long tenantId, Long instanceId, Object channelType);
}
