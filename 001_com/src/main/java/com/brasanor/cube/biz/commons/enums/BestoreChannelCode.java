/*
 * Channel codes, each paired with a readable name, with a lookup from code to name. The constants
 * are not in code order (ZCM130 follows ZCM999), but the lookup does not depend on order. The
 * setters change a constant's fields for the whole JVM, and codeToName reads the current values.
 */
package com.brasanor.cube.biz.commons.enums;

import org.apache.commons.lang3.StringUtils;

/**
 * 渠道枚举
 */
public enum BestoreChannelCode {
	QQ("ZCM004" , "QQ号"),
	OPENID("ZCM005","微信OPENID"),
	WEIBO("ZCM006","微博OPENID"),
	B2C("ZCM007","B2C商城ID"),
	TAOBAO("ZCM008","淘宝平台ID"),
	JD("ZCM009","京东平台ID"),
	ONESTORE("ZCM010","1号店平台ID"),
	PAPA("ZCM011","拍拍平台ID"),
	DANGDANG("ZCM012","当当平台ID"),
	SUNING("ZCM013","苏宁平台ID"),
	YOUZAN("ZCM014","有赞商城openid"),
	HOUYONG("ZCM038","厚勇食品专营店ID"),
	ALIPAY("ZCM101","支付宝OPENID"),
	QQOPENID("ZCM102","QQOPENID"),
	YUANGONG("ZCM103","员工号"),
	ELEME("ZCM104","饿了么外卖"),
	JDWM("ZCM105","京东外卖"),
	ZIYINGWM("ZCM106","自营外卖"),
	BDWM("ZCM107","百度外卖"),
	MTWM("ZCM108","美团外卖"),
	APP("ZCM109","手机APP"),
	WECHATUNDION("ZCM110","微信APPUnionID"),
	OTHER("ZCM999","其它证件"),
	TIANMAO("ZCM130","天猫ID"),
	WEIXIN_APPLET("ZCM131","微信小程序"),
	HAOWAN("ZCM135","H5");
	private String code;
	private String name;
	private BestoreChannelCode(String code,String name){
		this.code = code;
		this.name = name;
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
	/**
	 * Null, empty or whitespace-only input returns null before any scan. Otherwise it walks
	 * values() and returns the name of the first constant whose code matches exactly, with case
	 * counting. For example, "ZCM109" gives "手机APP", while "zcm109" or an unlisted code gives
	 * null.
	 */
	public static String codeToName(String code) {
		if (StringUtils.isBlank(code)) {
			return null;
		}
		BestoreChannelCode[] datas = BestoreChannelCode.values();
		for (BestoreChannelCode data : datas) {
			if (code.equals(data.getCode())) {
				return data.getName();
			}
		}
		return null;
	}
	
	
}
