/*
 * Gives the states of a transaction node integer codes 1 to 4, with lookup maps keyed by code so a
 * stored code can be turned back into a state.
 */
package com.brasanor.cube.center.track.api.constant;

import java.util.Arrays;
import java.util.Map;
import java.util.stream.Collectors;

public enum TransactionNodeStatusEnum{

    N_ACCEPT(1, "事务节点开启"),
    N_ERROR(2, "事务节点异常"),
    N_FAIL(3, "事务节点失败"),
    N_SUCCESS(4, "事务节点成功"),
    ;

	public final int code;
	public final String desc;

    TransactionNodeStatusEnum( int code, String desc) {
        this.code = code;
        this.desc = desc;
    }


    /**
     * Declared after the constants, so values() is complete when the map is filled. toMap throws
     * on a duplicate code, so each new constant needs a unique code.
     */
    public static final Map<Integer, TransactionNodeStatusEnum> CODE_LOOKUP = Arrays.stream(TransactionNodeStatusEnum.values()).collect(Collectors.toMap(thisEnum -> thisEnum.code, thisEnum -> thisEnum));
    public static TransactionNodeStatusEnum forCode(int code) {
        // forCode(4) returns N_SUCCESS. A code that is not registered returns null rather than
        // throwing.
        return CODE_LOOKUP.get(code);
    }

    public static final Map<Integer,String > CODE_DESC_MAP = Arrays.stream(TransactionNodeStatusEnum.values()).collect(Collectors.toMap(thisEnum -> thisEnum.code, thisEnum -> thisEnum.desc));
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
