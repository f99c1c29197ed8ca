package com.brasanor.cube.commons.constants;

/**
 * 定义文档编码接口
 */
public interface DefDocCodes {
    /**
     * 积分流水明细定义编码
     */
    String MEMBER_POINT_STATEMENT = "MEMBER_POINT_STATEMENT";
    /**
     * 匹配设置定义编码
     */
	public static final String SHOP_MATCH_SETTING = "SHOP_MATCH_SETTING";
}
