package com.brasanor.cube.biz.commons.constants;

/**
 * 营销redis常量
 *
 */
public interface MarketRedisConstants {
	/** 营销mqTag:指定会员IMK系统内部会员标签组:IMK_MEMBER_MARKETING_GROUP */
	public static final String IMK_MEMBER_MARKETING_GROUP = "IMK_MEMBER_MARKETING_GROUP";
    /** 指定会员imk会员营销标签缓存key:IMK_MEMBER_MARKETING_KEY_  组合key:memberId */
    public static final String IMK_MEMBER_MARKETING_KEY = "IMK_MEMBER_MARKETING_KEY_";
    /** 指定会员imk会员标签和营销共用缓存key:IMK_MEMBER_COMPOSIT_KEY_  组合key:memberId */
    public static final String IMK_MEMBER_COMPOSIT_KEY = "IMK_MEMBER_COMPOSIT_KEY_";
}
