/*
 * Maps the integer codes for transaction control types to their constants and descriptions. Both
 * lookup maps are built once from values() when the class initializes, and forCode turns a stored
 * code back into a constant.
 */
package com.brasanor.cube.center.track.api.constant;

import java.util.Arrays;
import java.util.Map;
import java.util.stream.Collectors;

public enum TransactionControlTypeEnum{

    T_OPEN(1, "开放控制不约束"),
    T_CODE(2, "事务编码控制"),
    T_GROUP(3, "事务组控制"),
    ;

	public final int code;
	public final String desc;

    TransactionControlTypeEnum( int code, String desc) {
        this.code = code;
        this.desc = desc;
    }


    /**
     * Built with toMap, so two constants with the same code would throw during class
     * initialization. forCode(2) yields T_CODE, while an unknown code such as 0 yields null.
     */
    public static final Map<Integer, TransactionControlTypeEnum> CODE_LOOKUP = Arrays.stream(TransactionControlTypeEnum.values()).collect(Collectors.toMap(thisEnum -> thisEnum.code, thisEnum -> thisEnum));
    public static TransactionControlTypeEnum forCode(int code) {
        return CODE_LOOKUP.get(code);
    }

    public static final Map<Integer,String > CODE_DESC_MAP = Arrays.stream(TransactionControlTypeEnum.values()).collect(Collectors.toMap(thisEnum -> thisEnum.code, thisEnum -> thisEnum.desc));
    public Map<Integer,String > getCodeAndDesc() {
        return CODE_DESC_MAP;
    }

    public int getCode() {
		return code;
	}
	public String getDesc() {
		return desc;
	}
}
