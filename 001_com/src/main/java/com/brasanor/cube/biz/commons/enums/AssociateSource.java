/*
 * Member association sources, each holding a code, a display name and a channel code. A static
 * map, filled once when the class initializes, looks up constants by code. Several channel codes
 * match codes in BestoreChannelCode; for example, ZCM005 for WECHAT is the OPENID entry there.
 */
package com.brasanor.cube.biz.commons.enums;

import java.util.HashMap;
import java.util.Map;

/**
 * 会员关联来源
 */
public enum AssociateSource {

	APP("app","app","ZCM109"),
    HAOWAN("24haowan","24好玩","24haowan"),
	WECHAT("wechat","微信商城","ZCM005"),
	WECHAT1("wechat1","微信公众号1","QK001"),
	WECHAT2("wechat2","微信公众号2","QK002"),
	WECHAT3("wechat3","微信公众号3","QK003"),
	WECHAT4("wechat4","微信公众号4","QK004"),
	WECHAT5("wechat5","微信公众号5","QK005"),
	TMQJ("tmqj","天猫会员通旗舰店","ZCM006"),
	JDQJ("jdqj","京东会员通旗舰店","ZCM009"),
	;
	
	
	private String code;
	private String name;
	private String channelCode;
	
	private AssociateSource(String code, String name,String channelCode) {
		this.code = code;
		this.name = name;
		this.channelCode = channelCode;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
	
	public String getChannelCode() {
		return channelCode;
	}

	public void setChannelCode(String channelCode) {
		this.channelCode = channelCode;
	}

	/**
	 * The map is keyed by each constant's constructor code. For example, codeMap.get("tmqj")
	 * returns TMQJ, and an unknown code returns null. Because the map is public and mutable,
	 * callers can alter it.
	 */
	public static Map<String, AssociateSource> codeMap = new HashMap<String, AssociateSource>();
	static {
        for (AssociateSource data : AssociateSource.values()) {
            codeMap.put(data.code, data);
        }
    }
}
