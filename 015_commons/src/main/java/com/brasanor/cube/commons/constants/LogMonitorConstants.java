package com.brasanor.cube.commons.constants;

/**
 * 日志记录模块名称常量类。
 * 要求 =》 统一模块CODE
 *
 */
public class LogMonitorConstants {

	/**
	 * 商户管理模块。
	 */
	public static final String SELLER_MODEL = "商户管理模块";

	/**
	 * 店铺管理模块。
	 */
	public static final String SHOP_MODEL = "店铺管理模块";
}
