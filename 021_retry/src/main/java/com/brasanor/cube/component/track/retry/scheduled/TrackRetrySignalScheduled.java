/*
 * Polls on a cron schedule (every 10 seconds by default) for the retry logs of the configured
 * module and replays each one through TrackRetryExecutor. Each entry is guarded by a cache-based
 * setnx lock keyed by its node record id, so only the caller that takes the lock runs it. Inside
 * the lock the log is marked executing, the retry runs, and the lock is released only if it still
 * holds this host-and-thread value. Only a successful retry leads the polling loop to mark the log
 * finished. Errors from a single entry are swallowed inside retry, while errors from the query or
 * the finish update end the current run.
 */
package com.brasanor.cube.component.track.retry.scheduled;

import com.alibaba.fastjson.JSON;
import com.brasanor.cube.center.track.api.ITransactionRetryLogApi;
import com.brasanor.cube.center.track.api.dto.request.TransactionRetryLogReqDto;
import com.brasanor.cube.center.track.api.dto.response.TransactionRetryLogRespDto;
import com.brasanor.cube.center.track.api.query.ITransactionRetryLogQueryApi;
import com.brasanor.cube.component.track.commons.constant.TransactionRetryLogStatusEnum;
import com.brasanor.cube.component.track.commons.utils.CommonUtils;
import com.brasanor.cube.component.track.retry.executor.TrackRetryExecutor;
import com.brasanor.huieryun.cache.api.ICacheService;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Date;
import java.util.List;
import java.util.Optional;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.scheduling.annotation.Scheduled;

public class TrackRetrySignalScheduled {
	
	private static Logger logger = LoggerFactory.getLogger(TrackRetrySignalScheduled.class);

	@Resource
	private ICacheService cacheService;
	
	@Resource
	private TrackRetryExecutor trackRetryExecutor;
	
	@Resource
	private ITransactionRetryLogQueryApi transactionRetryLogQueryApiImpl;
	
	@Resource
	private ITransactionRetryLogApi transactionRetryLogApiImpl;
	
	/**
	 * Selects which retry logs this instance polls; falls back to my-app when the property is
	 * absent.
	 */
	@Value("${brasanor.env.module:my-app}")
	private String moduleName;

	/**
	 * 以poll模式事务节点重试请求器
	 */
	@Scheduled(cron = "${track.client.cron.retry:0/10 * * * * ?}")
	public void trackRetrySignal() {

		logger.debug("【retrySignal】事务节点重试请求信号-开始执行");

		try {

			// 依据应用名称 查询具体重试日志
			List<TransactionRetryLogRespDto> retryLogRespDtos = queryApplicationRetryLog(moduleName);

			// 重试并获取结果
			Optional.ofNullable(retryLogRespDtos).ifPresent(dtos -> dtos.forEach(dto -> {

				// retry returns false for incomplete entries, a lock held elsewhere, or any
				// failure, so only a completed executeRetry leads to the finished status below.
				final boolean retry = retry(dto);
				
				// 修改重试日志状态：RT_FINNISH
				if (retry) {
					
					TransactionRetryLogReqDto retryLogReqDto = new TransactionRetryLogReqDto();
					retryLogReqDto.setId(dto.getId());
					retryLogReqDto.setRetryStatus(TransactionRetryLogStatusEnum.RT_FINNISH.code);
					retryLogReqDto.setRetryFinnishTime(new Date());
					// An exception from this update is not caught in the lambda; it ends the
					// forEach and skips the remaining entries until the next run.
					transactionRetryLogApiImpl.modifyTransactionRetryLog(retryLogReqDto);
					
				}

			}));

		} catch (Exception e) {

			logger.error("【retrySignal】事务节点重试请求信号-执行异常:" + e.getMessage(), e);

		} finally {

			logger.debug("【retrySignal】事务节点重试请求信号-方法结束");

		}

	}

	/**构建本地key：ip+线程ID*/
	private String buildLocalKey() throws UnknownHostException {
		
		return InetAddress.getLocalHost().getHostAddress() + Thread.currentThread().getId();

	}

	/**依据应用名称 查询具体重试日志*/
	private List<TransactionRetryLogRespDto> queryApplicationRetryLog(String applicationName) {

		return CommonUtils.checkResponse(transactionRetryLogQueryApiImpl.queryByApplicationName(applicationName));

	}
	
	/**重试*/
	private boolean retry(TransactionRetryLogRespDto retryLogRespDto) {
			
		if (null == retryLogRespDto ||  null ==  retryLogRespDto.getNodeRecordId()) {
			logger.debug("【retry】关键数据缺失，retryLogRespDto={}", JSON.toJSONString(retryLogRespDto));
			return false;
		}
		
		/**重试执行结果*/
		boolean retryResult = false;

		try {
			
			// 以 setnx 加锁，避免同一节点记录被多个实例同时重试
			String lockKey = "TRACK_RETRY_SIGNAL_LOCK" + retryLogRespDto.getNodeRecordId();
			String lockValue = buildLocalKey();
			// The key is the fixed prefix plus the node record id, e.g. TRACK_RETRY_SIGNAL_LOCK17
			// for record 17, so logs for the same record share one lock.
			Long lockFlag = cacheService.setnx(lockKey, lockValue);

			// Only a result of 1 counts as taking the lock; a null result would throw on unboxing,
			// be caught below, and return false.
			if (lockFlag == 1) {
				
				try {
					TransactionRetryLogReqDto retryLogReqDto = new TransactionRetryLogReqDto();
					retryLogReqDto.setId(retryLogRespDto.getId());
					retryLogReqDto.setRetryStatus(TransactionRetryLogStatusEnum.RT_EXECUTING.code);
					retryLogReqDto.setRetryExecuteTime(new Date());
					// The executing mark is written before the call, so a failed retry leaves that
					// status in place with retryResult still false.
					transactionRetryLogApiImpl.modifyTransactionRetryLog(retryLogReqDto);

					// 实现重试逻辑
					trackRetryExecutor.executeRetry(retryLogRespDto.getNodeRecordId());
					// 标明重试执行成功
					retryResult = true;
				} finally {
					// 释放锁
					String value = cacheService.getCache(lockKey, String.class);
					// The key is deleted only when it still holds this host-and-thread value, so a
					// lock taken by another instance is left alone; this release runs even when
					// executeRetry throws.
					if (lockValue.equals(value)) {// 仅释放本实例持有的锁
						cacheService.delCache(lockKey);
					}
				}
			} else {
				logger.debug("【retry】{}其他节点处理中，等待下次触发任务", retryLogRespDto.getId());
			}

		} catch (Exception e) {
			// Failures are logged and swallowed here, so one bad entry does not stop the loop over
			// the rest.
			logger.error("【retry】" + retryLogRespDto.getId() + "执行重试失败" + e.getMessage(), e);
		}

		return retryResult;
		
	}

}
