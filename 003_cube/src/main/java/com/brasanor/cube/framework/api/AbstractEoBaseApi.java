/*
 * Binds the write API to one entity type read from the subclass's type argument, so deleteById
 * needs no class parameter.
 */
package com.brasanor.cube.framework.api;

import com.brasanor.dto.ResponseDto;
import com.brasanor.eo.BaseEo;

import java.lang.reflect.ParameterizedType;

/**
 * 使用Eo的方式调用这个类的通用方法
 */
public abstract class AbstractEoBaseApi<T extends BaseEo> extends AbstractBaseApi implements IEoBaseApi<T> {

	/**
	 * 基类获取泛型的Class类型
	 */
	public Class<T> getTClass() {
		// Requires the runtime class to extend this class directly with a concrete argument, e.g.
		// UserApi extends AbstractEoBaseApi<UserEo>; otherwise the ParameterizedType cast fails.
		@SuppressWarnings("unchecked")
		Class<T> entityClass = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass())
				.getActualTypeArguments()[0];
		return entityClass;
	}

	@Override
	public ResponseDto<Void> deleteById(Long id) {
		getBaseDas(getTClass().getSimpleName()).deleteById(id);
		return new ResponseDto<Void>();
	}

}
