package com.brasanor.cube.component.track.retry.executor;

/**
 * 事务节点重试接口
 */
public interface TrackRetryExecutor {

	/**
	 * 依据事务节点记录ID执行重试
	 * @param transactionNodeRecordId 事务节点记录ID
	 */
	void executeRetry(Long transactionNodeRecordId);

}
