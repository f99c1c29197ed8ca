/*
 * Implements generic writes for entities that serve as their own transfer objects: each method
 * resolves the data-access object from the runtime class's simple name via getBaseDas and forwards
 * the entity or id. Batch methods loop over the single-item methods, so every element does its own
 * lookup and call.
 */
package com.brasanor.cube.framework.api;

import com.brasanor.eo.BaseEo;
import com.brasanor.rest.RestResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 如果Dto跟Eo使用的是同一个Dto的话，就调用这个类的通用方法
 */
public abstract class AbstractBaseApi extends AbstractApi implements IBaseApi {

	/**
	 * 如果保存的实体没有ID，则进行新增，并返回ID
	 * 如果有ID，则根据ID更新，并返回ID
	 */
	@Override
	public <R extends BaseEo> RestResponse<Long> save(R dto) {
		// A null id selects insert; the id returned below is read back from dto after the call, so
		// for an insert it is whatever the insert left in the entity.
		if (null == dto.getId()) {
			this.getBaseDas(dto.getClass().getSimpleName()).insert(dto);
		} else {
			// Calls this.update, so a subclass override of update applies to saves too.
			update(dto);
		}
		return new RestResponse<Long>(dto.getId());
	}

	@Override
	public <R extends BaseEo> RestResponse<List<Long>> saveBatch(List<R> dtos) {
		List<Long> ids = new ArrayList<Long>();
		for (R dto : dtos) {
			// Ids come back in input order, one per element, whether it was inserted or updated.
			ids.add(this.save(dto).getData());
		}
		return new RestResponse<List<Long>>(ids);
	}

	/**
	 * 根据ID进行更新
	 */
	@Override
	public <R extends BaseEo> RestResponse<Void> update(R dto) {
		getBaseDas(dto.getClass().getSimpleName()).update(dto);
		return new RestResponse<Void>();
	}

	/**
	 * 选择性更新，有值的字段进行更新
	 */
	@Override
	public <R extends BaseEo> RestResponse<Void> updateSelective(R dto) {
		getBaseDas(dto.getClass().getSimpleName()).updateSelective(dto);
		return new RestResponse<Void>();
	}

	/**
	 * 根据ID进行数据清除
	 */
	@Override
	public RestResponse<Void> deleteById(Long id, Class<?> clazz) {
		getBaseDas(clazz.getSimpleName()).deleteById(id);
		return new RestResponse<Void>();
	}

	/**
	 * 根据ID进行逻辑删除
	 */
	@Override
	public RestResponse<Void> logicDeleteById(Long id, Class<?> clazz) {
		getBaseDas(clazz.getSimpleName()).logicDeleteById(id);
		return new RestResponse<Void>();
	}

	/**
	 * 根据ID进行批量数据清除
	 */
	@Override
	public RestResponse<Void> deleteByBatchIds(List<Long> ids, Class<?> clazz) {
		for (Long id : ids) {
			deleteById(id, clazz);
		}
		return new RestResponse<Void>();
	}

	/**
	 * 根据ID进行批量逻辑删除
	 */
	@Override
	public RestResponse<Void> logicDeleteByBatchIds(List<Long> ids, Class<?> clazz) {
		for (Long id : ids) {
			logicDeleteById(id, clazz);
		}
		return new RestResponse<Void>();
	}

	/**
	 * <p>Title:          根据eo条件删除数据，直接删除，不做标识</p>
	 */
	@Override
	public <R extends BaseEo> RestResponse<Void> deleteByEo(R example) {
		this.getBaseDas(example.getClass().getSimpleName()).deleteByExample(example);
		return new RestResponse<>();
	}

}
