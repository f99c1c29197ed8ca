/*
 * Action definition value object pairing a code with an optional description. It is created
 * directly or through the static instance factories, and is ordered by code alone.
 */
package com.brasanor.cube.statemachine.engine.vo.simple;

import com.brasanor.cube.statemachine.engine.action.CisActionDefine;
import lombok.ToString;

import java.util.Optional;

@ToString
public class SimpleActionDefine implements CisActionDefine, Comparable<SimpleActionDefine> {

    private String code;
    private String desc;
    
    public SimpleActionDefine(String code, String desc) {
		super();
		this.code = code;
		this.desc = desc;
	}

    @Override
	public String getCode() {
		return code;
	}

	// Falls back to the code when no description is set
	@Override
	public String getDesc() {
		return Optional.ofNullable(this.desc).orElse(this.getCode());
	}

    public static SimpleActionDefine instance(String code,String desc) {
    	return new SimpleActionDefine(code,desc);
    }

    public static SimpleActionDefine instance(String code) {
    	// Leaves the description null, so getDesc returns the code.
    	return new SimpleActionDefine(code,null);
    }

	@Override
	public int compareTo(SimpleActionDefine o) {
		// Ordering ignores the description, so actions with equal codes compare as 0; a null code
		// on either side throws NullPointerException.
		return code.compareTo(o.code);
	}
    
}
