/*
 * Implements generic reads by resolving the data-access object from the entity's simple class name
 * and passing the call through. The entity passed in doubles as the query condition; the filtered
 * overloads first turn each GeneralFilter into a SqlFilter whose property is converted from camel
 * case to underscore form, and attach that list to the same entity. Results, including PageInfo
 * pages, are wrapped unchanged.
 */
package com.brasanor.cube.framework.api;

import com.brasanor.cube.framework.api.filter.GeneralFilter;
import com.brasanor.eo.BaseEo;
import com.brasanor.eo.CamelToUnderline;
import com.brasanor.eo.SqlFilter;
import com.brasanor.rest.RestResponse;
import com.github.pagehelper.PageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * api
 */
public abstract class AbstractBaseQueryApi extends AbstractApi implements IBaseQueryApi {

	/**
	 * 根据id获取实体
	 */
	@Override
	public <R extends BaseEo> RestResponse<R> queryById(Long id, Class<R> clazz) {
		// The cast to R is unchecked, so a mismatched clazz only surfaces where the result is
		// later used.
		return new RestResponse<R>((R) getBaseDas(clazz.getSimpleName()).selectByPrimaryKey(id));
	}

	/**
	 * 根据ids获取对应实体List
	 */
	@Override
	public <R extends BaseEo> RestResponse<List<R>> queryByBatchIds(List<Long> ids, Class<R> clazz) {
		List<R> batchResult = new ArrayList<R>();
		// One primary-key lookup per id, in input order; each result is added as returned, so the
		// list always has as many entries as ids.
		for (Long id : ids) {
			R record = (R) getBaseDas(clazz.getSimpleName()).selectByPrimaryKey(id);
			batchResult.add(record);
		}
		return new RestResponse<List<R>>(batchResult);
	}

	/**
	 * 条件查询获取实体集
	 */
	@Override
	public <R extends BaseEo> RestResponse<List<R>> query(R dto) {
		// Passes false as select's second argument, unlike the filtered overload, which calls the
		// one-argument select.
		List<R> list = getBaseDas(dto.getClass().getSimpleName()).select(dto, false);
		return new RestResponse<List<R>>(list);
	}

	/**
	 * 条件查询获取实体集
	 * 
	 * GeneralFilter的属性名为驼峰命名，查询前转换为下划线命名
	 */
	@Override
	public <R extends BaseEo> RestResponse<List<R>> query(R dto, List<GeneralFilter> generalFilters) {
		List<SqlFilter> sqlFilters = new ArrayList<SqlFilter>();
		for (GeneralFilter filter : generalFilters) {
			SqlFilter sqlFilter = new SqlFilter(CamelToUnderline.camelToUnderline(filter.getProperty()),
					filter.getOperator(), filter.getValue());
			sqlFilters.add(sqlFilter);
		}
		// The filters are stored on the caller's dto, so reusing that dto carries them into later
		// queries.
		dto.setSqlFilters(sqlFilters);
		List<R> list = getBaseDas(dto.getClass().getSimpleName()).select(dto);
		return new RestResponse<List<R>>(list);
	}

	/**
	 * 查询所有
	 */
	@Override
	public <R extends BaseEo> RestResponse<List<R>> queryAll(Class<R> clazz) {
		List<R> list = getBaseDas(clazz.getSimpleName()).selectAll();
		return new RestResponse<List<R>>(list);
	}

	/**
	 * 分页查询
	 */
	@Override
	public <R extends BaseEo> RestResponse<PageInfo<R>> queryByPage(R dto, Integer pageNumber, Integer pageSize) {
		PageInfo<R> page = getBaseDas(dto.getClass().getSimpleName()).selectPage(dto, pageNumber, pageSize);
		return new RestResponse<PageInfo<R>>(page);
	}

	@Override
	public <R extends BaseEo> RestResponse<PageInfo<R>> queryByPage(R dto, List<GeneralFilter> generalFilters,
			Integer pageNumber, Integer pageSize) {
		List<SqlFilter> sqlFilters = new ArrayList<SqlFilter>();
		// Same conversion as the filtered query above, done before paging.
		for (GeneralFilter filter : generalFilters) {
			SqlFilter sqlFilter = new SqlFilter(CamelToUnderline.camelToUnderline(filter.getProperty()),
					filter.getOperator(), filter.getValue());
			sqlFilters.add(sqlFilter);
		}
		dto.setSqlFilters(sqlFilters);
		PageInfo<R> page = getBaseDas(dto.getClass().getSimpleName()).selectPage(dto, pageNumber, pageSize);
		return new RestResponse<PageInfo<R>>(page);
	}

	/**
	 * @desc:根据条件计算结果
	 */
	@Override
	public <R extends BaseEo> RestResponse<Integer> countCondition(R dto) {
		int count = getBaseDas(dto.getClass().getSimpleName()).count(dto);
		return new RestResponse<>(count);
	}

}
