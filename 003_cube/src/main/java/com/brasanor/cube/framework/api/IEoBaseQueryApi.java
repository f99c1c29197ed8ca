/*
 * Query API fixed to entity type T, whose id lookup and list-all need no class argument.
 */
package com.brasanor.cube.framework.api;

import com.brasanor.eo.BaseEo;
import com.brasanor.rest.RestResponse;

import java.util.List;

public interface IEoBaseQueryApi<T extends BaseEo> extends IBaseQueryApi {

	/**
	 * 查询通过id.
	 *
	 * @param id
	 */
	public RestResponse<T> queryById(Long id);

	/**
	 * 查询所有数据
	 */
	public RestResponse<List<T>> queryAll();


}
