/*
 * Gives the states of an overall transaction codes 1 to 4, mirroring the node states. Holds a
 * code-to-constant map and a code-to-description map, both built once at class load.
 */
package com.brasanor.cube.center.track.api.constant;

import java.util.Arrays;
import java.util.Map;
import java.util.stream.Collectors;

public enum TransactionStatusEnum{

    T_ACCEPT(1, "事务开启"),
    T_ERROR(2, "事务异常"),
    T_FAIL(3, "事务失败"),
    T_SUCCESS(4, "事务成功"),
    ;

	public final int code;
	public final String desc;

    TransactionStatusEnum( int code, String desc) {
        this.code = code;
        this.desc = desc;
    }


    public static final Map<Integer, TransactionStatusEnum> CODE_LOOKUP = Arrays.stream(TransactionStatusEnum.values()).collect(Collectors.toMap(thisEnum -> thisEnum.code, thisEnum -> thisEnum));
    public static TransactionStatusEnum forCode(int code) {
        return CODE_LOOKUP.get(code);
    }

    /**
     * Keys are the codes and values are the desc strings, so 3 maps to the failure description.
     * getCodeAndDesc hands this one shared map to every caller.
     */
    public static final Map<Integer,String > CODE_DESC_MAP = Arrays.stream(TransactionStatusEnum.values()).collect(Collectors.toMap(thisEnum -> thisEnum.code, thisEnum -> thisEnum.desc));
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
