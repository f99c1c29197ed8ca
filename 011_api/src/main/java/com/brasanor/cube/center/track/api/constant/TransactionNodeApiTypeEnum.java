/*
 * Lists the ways a transaction node is invoked, each with an integer code and a description.
 * Static maps built from values() let callers turn a code into its constant or its description.
 */
package com.brasanor.cube.center.track.api.constant;

import java.util.Arrays;
import java.util.Map;
import java.util.stream.Collectors;

public enum TransactionNodeApiTypeEnum{

    REST(1, "rest调用"),
    MQ(2, "mq队列"),
    SCHEDULE(3, "定时任务"),
    HTTP(4, "http/https请求"),
    SQL(5, "sql执行"),
    REDIS(6, "redis调用"),
    ;

	public final int code;
	public final String desc;

    TransactionNodeApiTypeEnum( int code, String desc) {
        this.code = code;
        this.desc = desc;
    }


    public static final Map<Integer, TransactionNodeApiTypeEnum> CODE_LOOKUP = Arrays.stream(TransactionNodeApiTypeEnum.values()).collect(Collectors.toMap(thisEnum -> thisEnum.code, thisEnum -> thisEnum));
    public static TransactionNodeApiTypeEnum forCode(int code) {
        // The int is boxed to an Integer key, so forCode(5) returns SQL. Any code outside 1 to 6
        // returns null, which callers must check.
        return CODE_LOOKUP.get(code);
    }

    public static final Map<Integer,String > CODE_DESC_MAP = Arrays.stream(TransactionNodeApiTypeEnum.values()).collect(Collectors.toMap(thisEnum -> thisEnum.code, thisEnum -> thisEnum.desc));
    public Map<Integer,String > getCodeAndDesc() {
        // This is an instance method, but every constant returns the same static map rather than a
        // map of its own.
        return CODE_DESC_MAP;
    }

    public int getCode() {
		return code;
	}
	public String getDesc() {
		return desc;
	}
}
