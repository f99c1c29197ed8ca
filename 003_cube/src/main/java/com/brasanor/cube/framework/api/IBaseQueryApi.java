package com.brasanor.cube.framework.api;

import com.brasanor.cube.framework.api.filter.GeneralFilter;
import com.brasanor.eo.BaseEo;
import com.brasanor.rest.RestResponse;
import com.github.pagehelper.PageInfo;

import java.util.List;

/**
 * Read operations; the Das is chosen from the entity's simple class name.
 */
public interface IBaseQueryApi {

	/**
	 * 查询通过id.
	 *
	 * @param id
	 */
	public <R extends BaseEo> RestResponse<R> queryById(Long id, Class<R> clazz);

	/**
	 * 批量查询通过id.
	 *
	 * @param ids
	 */
	public <R extends BaseEo> RestResponse<List<R>> queryByBatchIds(List<Long> ids, Class<R> clazz);

	/**
	 * 根据实体里面非空数据匹配
	 *
	 * @param dto
	 */
	public <R extends BaseEo> RestResponse<List<R>> query(R dto);

	/**
	 * 根据实体里面非空数据匹配
	 *
	 * @param entity
	 * @param cms
	 */
	public <R extends BaseEo> RestResponse<List<R>> query(R entity, List<GeneralFilter> cms);

	/**
	 * 根据分页,并返回总页数总的结果数量分页查询list
	 *
	 * @param dto
	 * @param pageNum
	 * @param pageSize
	 */
	public <R extends BaseEo> RestResponse<PageInfo<R>> queryByPage(R dto, Integer pageNum, Integer pageSize);

	/**
	 * 根据分页,并返回总页数总的结果数量分页查询list
	 *
	 * @param dto
	 * @param queryDict
	 * @param pageNum
	 * @param pageSize
	 */
	public <R extends BaseEo> RestResponse<PageInfo<R>> queryByPage(R dto, List<GeneralFilter> queryDict,
			Integer pageNum, Integer pageSize);

	/**
	 * 查询所有数据
	 */
	public <R extends BaseEo> RestResponse<List<R>> queryAll(Class<R> clazz);

	/**
	 *
	 * @desc:根据条件计算结果
	 */
	public <R extends BaseEo> RestResponse<Integer> countCondition(R entity);

}
