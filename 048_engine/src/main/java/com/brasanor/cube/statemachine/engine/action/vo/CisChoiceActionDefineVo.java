/*
 * Value object pairing a Spring State Machine guard with an action for choice configuration; the
 * guard is optional and stays null when the one-argument constructor is used.
 */
package com.brasanor.cube.statemachine.engine.action.vo;

import com.brasanor.vo.BaseVo;

import org.springframework.statemachine.action.Action;
import org.springframework.statemachine.guard.Guard;

/**
 * <p>
 * 自定义状态机choice用actionDefine
 * </p>
 *
 */
public class CisChoiceActionDefineVo<S, E> extends BaseVo {

	private Guard<S, E> guard;

	private Action<S, E> action;

	/**
	 * The guard stays null here, so holders built this way carry an action only.
	 */
	public CisChoiceActionDefineVo(Action<S, E> action){
		this.action = action;
	}

	public CisChoiceActionDefineVo(Guard<S, E> guard, Action<S, E> action){
		this.guard = guard;
		this.action = action;
	}

	public Guard<S, E> getGuard() {
		return guard;
	}


	public void setGuard(Guard<S, E> guard) {
		this.guard = guard;
	}

	public Action<S, E> getAction() {
		return action;
	}


	public void setAction(Action<S, E> action) {
		this.action = action;
	}
}
