package com.brasanor.cube.framework.api;

import com.brasanor.eo.BaseEo;
import com.brasanor.rest.RestResponse;

import java.util.List;

/**
 * Write operations where the Das is chosen from the entity's simple class name.
 */
public interface IBaseApi {

	/**
	 * 根据id有无判断是进行新增还是修改
	 *
	 * @param dto
	 */
	public <R extends BaseEo> RestResponse<Long> save(R dto);

	/**
	 * 根据id有无判断，批量进行新增还是修改
	 *
	 * @param dtos
	 */
	public <R extends BaseEo> RestResponse<List<Long>> saveBatch(List<R> dtos);

	/**
	 * 根据id进行修改
	 *
	 * @param dto
	 */
	public <R extends BaseEo> RestResponse<Void> update(R dto);

	/**
	 * <p>Title:          更新实体的部分字段，如果属性值为空，则不修改</p>
	 */
	public <R extends BaseEo> RestResponse<Void> updateSelective(R dto);

	/**
	 * 根据id进行硬删除
	 *
	 * @param id
	 */
	public RestResponse<Void> deleteById(Long id, Class<?> clazz);

	/**
	 * 根据id批量进行硬删除
	 *
	 * @param ids
	 */
	public RestResponse<Void> deleteByBatchIds(List<Long> ids, Class<?> clazz);

	/**
	 * 根据id批量进行逻辑删除
	 *
	 * @param ids
	 */
	public RestResponse<Void> logicDeleteByBatchIds(List<Long> ids, Class<?> clazz);

	/**
	 * 根据id进行逻辑删除
	 *
	 * @param id
	 */
	public RestResponse<Void> logicDeleteById(Long id, Class<?> clazz);

	/**
	 * 根据eo条件删除数据，直接删除，不做标识
	 * 
	 * @param example
	*/
	public <R extends BaseEo> RestResponse<Void> deleteByEo(R example);
}
