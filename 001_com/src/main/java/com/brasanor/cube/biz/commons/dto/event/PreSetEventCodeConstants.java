package com.brasanor.cube.biz.commons.dto.event;

/**
 * 预设事件code常量
 * 
 * 
 * 
 */
public class PreSetEventCodeConstants {
	//基础
	//注册
	public static final String REGISTER = "register";
	//修改信息
	public static final String INFORMATION = "information";
	//预警冻结
	public static final String WARN_FREEZE = "warn_freeze";
	//冻结
	public static final String FREEZE = "freeze";
	//生日
	public static final String BIRTHDAY = "birthday";
	//解冻
	public static final String UNFREEZE = "unfreeze";
	//流失预警
	public static final String LOSS = "loss";
	//被提醒
	public static final String REPLY = "Reply";
	
	//等级货品
	//首次购买
	public static final String FIRST_BUY = "first_buy";
	//再次购买
	public static final String RE_BUY = "re_buy";
	//等级升级
	public static final String LEVEL_UP = "level_up";
	//等级降级
	public static final String LEVEL_DOWN = "level_down";
	//等级保级
	public static final String LEVEL_RESERVE = "level_reserve";
	//下车
	public static final String LEVEL_BE_DOWN = "level_be_down";
	//上车
	public static final String LEVEL_BE_UP = "level_be_up";
	//获得权益
	public static final String OBT_EQUITIES = "obt_equities";
	//兑换权益
	public static final String EX_EQUITIES = "ex_equities";
	//获积分"获得积分（规则触发）"
	public static final String OBT_INTEGRAL_1 = "obt_integral_1";
	//获积分"获得积分（提醒触发）"
	public static final String OBT_INTEGRAL_2 = "obt_integral_2";
	//使用积分
	public static final String USE_INTEGRAL = "use_integral";
	//兑换积分
	public static final String EX_INTEGRAL = "ex_integral";
	//入会卡省/存
	public static final String INTO_CARD = "into_card";
	//使用/消费
	public static final String USE_CARD = "use_card";
	//绑卡
	public static final String BIND_CARD = "bind_card";
	//绑卡使用
	public static final String BIND_CARD_USE = "bind_card_use";
	//优惠券获得
	public static final String INTO_COUPON = "into_coupon";
	//使用
	public static final String USE_COUPON = "use_coupon";
	//兑换
	public static final String EX_COUPON = "ex_coupon";
	//进入人群
	public static final String INTO_TAGGROUP = "into_taggroup";
	//退货
	public static final String RETURN_ORDER = "return_order";
	
	//消息事件code编码
	//评价门店
	public static final String EVA_STORE = "eva_store";
	//订单
	public static final String ORDER = "order";
}
