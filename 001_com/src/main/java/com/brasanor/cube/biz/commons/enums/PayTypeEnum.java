/*
 * Payment types, each pairing a numeric string code with a name. Both fields are final, and
 * queryByCode maps an incoming code back to its constant.
 */
package com.brasanor.cube.biz.commons.enums;

public enum PayTypeEnum {

	PAY_AMOUNT("1", "现金"),
	PAY_UNION_CARD("2", "银联刷卡"),
	PAY_MIA("3", "米雅支付"),
	PAY_MEMBER_CARD("4", "会员卡"),
	PAY_CONSUME_CARD("5", "消费卡"),
	PAY_E_COUPON("6", "电子券"),
	PAY_PREPAID_CARD("8", "预付卡"),
	PAY_POINTS("10", "积分支付"),
	PAY_CLOUD_FLASH("13", "云闪付"),
	PAY_DIF_TRADES("14", "异业合作支付"),
	PAY_CATTLE("15", "千牛支付"),
	PAY_UNION_WALLET("20", "银联钱包"),
	PAY_UNION_SCAN("21", "银联扫码");

	private final String code;
	private final String name;

    /**
     * This scans values() in declaration order. Because it calls getCode().equals(code), a null
     * argument returns null instead of throwing. For example, "10" gives PAY_POINTS, and "7"
     * returns null because the codes skip 7, 9, 11, 12 and 16–19.
     */
    public static PayTypeEnum queryByCode(String code){
		PayTypeEnum[] orderTypeEnums = values();
		for (PayTypeEnum orderTypeEnum : orderTypeEnums) {
			if(orderTypeEnum.getCode().equals(code)){
				return orderTypeEnum;
			}
		}
		return null;
	}

	private PayTypeEnum(String code, String name) {
		this.code = code;
		this.name = name;
	}

	public String getCode() {
		return code;
	}

	public String getName() {
		return name;
	}

}
