package com.brasanor.cube.framework.api.filter;

import com.brasanor.eo.SqlFilter;

/**
 * 查询的where条件参数
 */
public class GeneralFilter extends SqlFilter {

}
