/*
 * Converts V objects into T by reflectively creating the subclass's first generic type argument
 * and copying same-named properties into it. copyPage calls copyList, which calls convert, which
 * calls newTInstance.
 */
package com.brasanor.cube.framework.services;

import com.github.pagehelper.PageInfo;

import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;

public class AbstractService<T, V> implements BaseService {

	private static Logger logger = LoggerFactory.getLogger(AbstractService.class);
	
	@SuppressWarnings("unchecked")
	protected T newTInstance(V vo) throws Exception {
		if (vo != null) {
			try {
				// This needs the runtime class to extend AbstractService directly with concrete
				// type arguments; otherwise the ClassCastException path returns vo itself as T.
				Class<T> entityClass = (Class<T>) ((ParameterizedType) this
						.getClass().getGenericSuperclass())
						.getActualTypeArguments()[0];
				T t = entityClass.newInstance();
				BeanUtils.copyProperties(vo, t);
				return t;
			} catch(ClassCastException ce){
				return (T)vo;
			} catch (Exception e) {
				throw e;
			}
		}
		return null;
	}
	
	
	protected PageInfo<T> copyPage(PageInfo<V> pageV) {
		PageInfo<T> pageT = new PageInfo<T>();
		try {
			// This copies the page metadata; the list is then replaced with the converted items.
			BeanUtils.copyProperties(pageV, pageT);
			pageT.setList(copyList(pageV.getList()));
		} catch (Exception e) {
			AbstractService.logger.error("", e);
		}
		return pageT;
	}
	
	protected List<T> copyList(List<V> listV){
		List<T> tList = new ArrayList<T>();
		try {
			// A null list or a failing conversion is logged and yields the items converted so far.
			if(listV.isEmpty()) {
				return tList;
			}
			for (V v : listV){
				T t = this.convert(v);
				tList.add(t);
			}
		} catch (Exception e) {
			AbstractService.logger.error("", e);
		}
		return tList;
	}
	
	public T convert(V v) throws Exception {
		return newTInstance(v);
	}
}
