/*
 * Write API fixed to entity type T, adding delete by id alone.
 */
package com.brasanor.cube.framework.api;

import com.brasanor.eo.BaseEo;
import com.brasanor.rest.RestResponse;

/**
 * 使用Eo的方式调用这个类的通用方法
 */
public interface IEoBaseApi<T extends BaseEo> extends IBaseApi {

	RestResponse<Void> deleteById(Long id);

}
