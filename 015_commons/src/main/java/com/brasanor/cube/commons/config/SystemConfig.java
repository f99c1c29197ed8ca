package com.brasanor.cube.commons.config;

import org.apache.commons.lang3.StringUtils;

/**
 * 使用时，请确保JVM设置"env.module.name"属性，否则获取不到。
 * 未设置 env.module.name属性时，消息消费ID为 null。
 *
 */
public class SystemConfig {

	/**
	 * 获取平台配置属性
	 */
	private static final String PROFILE_KEY = "active.profile";

	/**
	 * 获取打包模块配置属性
	 */
	private static final String ENV_MODULE = "env.module.name";

	/**
	 * 设置平台配置属性
	 * @param value 平台配置属性值
	 */
	public static void setActiveProfile(String value) {
		System.setProperty(PROFILE_KEY, value);
	}

	public static String getActiveProfile(){
		return System.getProperty(PROFILE_KEY);
	}

	/**
	 * 设置打包模块配置属性
	 * @param value 打包模块配置属性值
	 */
	public static void setEnvModule(String value) {
		System.setProperty(ENV_MODULE, value);
	}

	/**
	 * 获取打包模块配置属性
	 * @return 打包模块配置属性值
	 */
	public static String getEnvModule() {
		return System.getProperty(ENV_MODULE);
	}

	/**
	 * 获取消费ID
	 *
	 * @return "CID_" 加模块名（"-" 替换为 "_"），未设置模块时为 null
	 */
	public static String getConsumerId(){
		// getEnvModule is read twice. Example: "trade-center" gives "CID_trade_center"; null or a
		// blank value gives null.
		return StringUtils.isBlank(getEnvModule()) ? null : "CID_" + getEnvModule().replace("-", "_");
	}
}
