/*
 * Base for transaction value objects: it carries the executor method type and builds unique ids
 * from the request tenant and this process's worker id.
 */
package com.brasanor.cube.component.track.client.vo;

import com.brasanor.app.ServiceContext;
import com.brasanor.cube.component.track.client.executor.constant.FeatureExecutorMethodType;
import com.brasanor.util.IdGenrator;
import com.brasanor.vo.BaseVo;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class TransactionBaseVo extends BaseVo {

	/**
	 * 调用方法参数类型
	 */
	private FeatureExecutorMethodType featureExecutorMethodType;

	// 唯一id生成器
	public Long idGenerator(){
		// The tenant code is read from the current ServiceContext.
		Long tenantId = ServiceContext.getContext().getRequestTenantCode();
		Long workerId = IdGenrator.getWorkerId();
		return IdGenrator.nextId(workerId, tenantId);
	}
}
