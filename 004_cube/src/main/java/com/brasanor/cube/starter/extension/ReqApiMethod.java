/*
 * Pairs a reflected Method with the argument array of one call, kept in BizIdContext's list.
 */
package com.brasanor.cube.starter.extension;

import java.io.Serializable;
import java.lang.reflect.Method;

public class ReqApiMethod implements Serializable {

	/** 当前请求api 方法名 */
	private Method method;
	/** 当前请求api 方法对应的参数 */
	private Object[] args;
}
