/*
 * Binds the query API to one entity type taken from the subclass's type argument, adding id lookup
 * and list-all without a class parameter.
 */
package com.brasanor.cube.framework.api;

import com.brasanor.eo.BaseEo;
import com.brasanor.rest.RestResponse;

import java.lang.reflect.ParameterizedType;
import java.util.List;

/**
 * api
 */
public abstract class AbstractEoBaseQueryApi<T extends BaseEo> extends AbstractBaseQueryApi implements IEoBaseQueryApi<T> {

	/**
	 * 基类获取泛型的Class类型
	 */
	public Class<T> getTClass() {
		// Same rule as the write-side base: the runtime class's direct superclass must carry a
		// concrete type argument.
		@SuppressWarnings("unchecked")
		Class<T> entityClass = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass())
				.getActualTypeArguments()[0];
		return entityClass;
	}

	/**
	 * 根据id获取实体
	 */
	@Override
	public RestResponse<T> queryById(Long id) {
		return new RestResponse<T>((T) getBaseDas(getTClass().getSimpleName()).selectByPrimaryKey(id));
	}

	@Override
	public RestResponse<List<T>> queryAll() {
		List<T> list = getBaseDas(getTClass().getSimpleName()).selectAll();
		return new RestResponse<List<T>>(list);
	}
}
