/*
 * Re-runs one recorded transaction node call, looked up by its record id. It loads the node
 * record, then the node definition that record points to. It resolves the node's class name to a
 * bean from the injected BeanFactory and picks a declared method by name. It then rebuilds the
 * arguments from the record's stored parameters and invokes the method reflectively. Failures
 * while resolving or invoking are logged and rethrown wrapped in BusinessRuntimeException, so
 * callers get a single exception type for a failed retry.
 */
package com.brasanor.cube.component.track.retry.executor;

import com.brasanor.cube.center.track.api.dto.response.TransactionNodeRecordRespDto;
import com.brasanor.cube.center.track.api.dto.response.TransactionNodeRespDto;
import com.brasanor.cube.center.track.api.dto.response.TransactionRespDto;
import com.brasanor.cube.center.track.api.query.ITransactionNodeQueryApi;
import com.brasanor.cube.center.track.api.query.ITransactionNodeRecordQueryApi;
import com.brasanor.cube.component.track.commons.utils.CommonUtils;
import com.brasanor.cube.component.track.commons.utils.ServerContextUtils;
import com.brasanor.cube.component.track.commons.vo.TransactionVo;
import com.brasanor.cube.utils.bean.CubeBeanUtils;
import com.brasanor.lang.BusinessRuntimeException;

import java.lang.reflect.Method;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.BeanFactory;
import org.springframework.util.Assert;

public class DefaultTrackRetryExecutor implements TrackRetryExecutor {
	
	private static Logger logger = LoggerFactory.getLogger(DefaultTrackRetryExecutor.class);
	
	/**
	 * Record lookup: the record supplies the node id and the stored method parameters used for the
	 * retry.
	 */
	@Resource
	private ITransactionNodeRecordQueryApi transactionNodeRecordQueryApiImpl;
	
	/**
	 * Node lookup: the node supplies the class name and method name that are invoked.
	 */
	@Resource
	private ITransactionNodeQueryApi transactionNodeQueryApiImpl;
	
	/**
	 * Source of the target bean, set only through the constructor, while the two lookup APIs are
	 * field-injected.
	 */
	private BeanFactory beanFactory;
	
	public DefaultTrackRetryExecutor(BeanFactory beanFactory) {
		this.beanFactory = beanFactory;
	}

	@Override
	public void executeRetry(Long transactionNodeRecordId) {

		// 入参校验
		Assert.notNull(transactionNodeRecordId, "trackNodeRecordId不能为空");

		// 依据 transactionNodeRecordId 获取 transactionNodeRecordRespDto
		TransactionNodeRecordRespDto transactionNodeRecordRespDto = CommonUtils.checkResponse(transactionNodeRecordQueryApiImpl.queryById(transactionNodeRecordId));
		// Both asserts sit outside the try block, so a missing record or node surfaces as Spring's
		// IllegalArgumentException rather than the wrapped BusinessRuntimeException.
		Assert.notNull(transactionNodeRecordRespDto, "获取不到transactionNodeRecordRespDto数据");
		
		// 依据transactionNodeRecordRespDto 获取 transactionNodeRespDto
		TransactionNodeRespDto transactionNodeRespDto = CommonUtils.checkResponse(transactionNodeQueryApiImpl.queryById(transactionNodeRecordRespDto.getNodeId()));
		Assert.notNull(transactionNodeRespDto, "获取不到transactionNodeRespDto数据");
		
		try {

			// 依据 transactionNodeRespDto 反射获取目标类及方法
			Class<?> beanClass = Class.forName(transactionNodeRespDto.getNodeApiClass());
			// The node's class name must load through Class.forName and match a single bean by
			// type in the factory; otherwise the lookup throws and lands in the outer catch.
			Object bean = getBeanByTransactionNode(beanClass, transactionNodeRespDto);
			Method method = getBeanMethodByTransactionNode(beanClass, transactionNodeRespDto, bean);
			
			// 依据 transactionNodeRecordRespDto 处理入参
			Object[] objects = resetParamByTransactionNodeRecord(transactionNodeRecordRespDto, method);

			/*-----------------------------------------------------------------*/
			// 运行被调用事务方法
			
			method.setAccessible(true);
			
			logger.debug("【DefaultTrackRetryExecutor】开始重试执行方法：" + beanClass + "." + method.getName());
			
			try {
				// Exceptions thrown by the target method are logged here and rethrown, so
				// executeRetry reports the retry as failed when the business method failed.
				method.invoke(bean, objects);
			} catch (Exception e) {
				logger.error(e.getMessage(), e);
				// Rethrowing sends the original exception to the outer catch, where it is logged a
				// second time and wrapped.
				throw e;
			}

			logger.debug("【DefaultTrackRetryExecutor】重试执行方法完成");
			/*-----------------------------------------------------------------*/
		
		} catch (Exception e) {

			logger.error(e.getMessage(), e);

			// 抛异常
			throw new BusinessRuntimeException("【DefaultTrackRetryExecutor】重试执行失败：" + e.getMessage(), e);

		}

	}
	
	/**依据 transactionNodeRespDto 反射获取 beanClass bean对象*/
	private Object getBeanByTransactionNode(Class<?> beanClass, TransactionNodeRespDto transactionNodeRespDto) {
		// Resolution is by type only; the node argument plays no part in it.
		return beanFactory.getBean(beanClass);
	}
	
	/**依据 transactionNodeRespDto 反射获取 beanClass method方法*/
	private Method getBeanMethodByTransactionNode(Class<?> beanClass, TransactionNodeRespDto transactionNodeRespDto, Object bean) {

		Method targetMethod = null;

		// getDeclaredMethods includes private methods but not inherited ones, so the method must
		// be declared on the named class itself; the array order is unspecified, so with overloads
		// the first name match is not predictable.
		Method[] methods = beanClass.getDeclaredMethods();
		for (Method md : methods) {
			if (md.getName().equals(transactionNodeRespDto.getNodeApiMethod())) {
				targetMethod = md;
				break;
			}
		}

		// No method with that name is declared; the exception thrown here is caught by
		// executeRetry and wrapped again.
		if (targetMethod == null) {
			throw new BusinessRuntimeException(beanClass.getName() + "获取不到方法" + transactionNodeRespDto.getNodeApiMethod() + "(暂不支持方法重载)，请检查");
		}

		return targetMethod;

	}

	private TransactionVo buildTransactionVoByTransactionRespDto(TransactionRespDto transactionRespDto) {
		
		TransactionVo transactionVo = new TransactionVo();
		
		CubeBeanUtils.copyProperties(transactionVo, transactionRespDto);
		
		return transactionVo;
		
	}
	
	/**依据processTransactionRespDto和overTransactionRespDto 重置事务线程上下文*/
	private void resetTransactionContext(TransactionRespDto processTransactionRespDto, TransactionRespDto overTransactionRespDto) {
		
		TransactionVo processTransactionVo = buildTransactionVoByTransactionRespDto(processTransactionRespDto);
		TransactionVo overTransactionVo = buildTransactionVoByTransactionRespDto(overTransactionRespDto);
		
		ServerContextUtils.set("transaction.overall", overTransactionVo);
		ServerContextUtils.set("transaction.process", processTransactionVo);
		
	}
	
	/**依据 transactionNodeRecordRespDto 处理入参*/
	private Object[] resetParamByTransactionNodeRecord(TransactionNodeRecordRespDto transactionNodeRecordRespDto, Method method) {
		
		// Turns the record's stored parameters into an argument array for the chosen method; if
		// its length or types do not fit, Method.invoke throws IllegalArgumentException.
		return CommonUtils.resetParamByJson(transactionNodeRecordRespDto.getNodeApiMethodParams(), method);
		
	}

}
