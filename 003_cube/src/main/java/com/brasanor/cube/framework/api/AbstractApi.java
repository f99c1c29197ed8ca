/*
 * Maps an entity's simple class name to a data-access bean name and lets subclasses do the actual
 * lookup through getDas.
 */
package com.brasanor.cube.framework.api;

import com.brasanor.cube.framework.das.ComBaseDas;

public abstract class AbstractApi {

	/**
	 * 获取Das
	 * 
	 * @param dasName
	 *            DasBean名称
	 * @return 返回Das
	 */
	protected abstract ComBaseDas getDas(String dasName);

	/**
	 * 根据类名获取Das：去掉类名末尾两个字符后加上"Das"，
	 * 先按首字母小写的名称查找，找不到再按原样的名称查找
	 * 
	 * @param tClassName
	 *            实体类的简单类名
	 * @return 返回Das
	 */
	protected ComBaseDas getBaseDas(String tClassName) {
		// Cuts the last two characters and lower-cases the first, so "UserEo" gives "userDas".
		String dasName = tClassName.substring(0, 1).toLowerCase() + tClassName.substring(1,
				(tClassName.length() - 2)) + "Das";
		ComBaseDas das = getDas(dasName);
		// On a miss, retries with the first letter's case kept ("UserDas"); null is returned if
		// both lookups miss.
		if (null == das) {
			dasName = tClassName.substring(0, (tClassName.length() - 2)) + "Das";
			das = getDas(dasName);
		}
		return das;
	}
}
