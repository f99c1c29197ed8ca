/*
 * Carries the verdict of a guard check: a boolean, a code and a message for a false verdict, any
 * throwable the guard raised, and an id for the guard. Unlike the action result it is mutable, and
 * every field can be reset through setters after construction. Only the two constructors that take
 * a Guard set guardId, from its hashCode. The others leave it null until setGuardId is called.
 */
package com.brasanor.cube.statemachine.engine.vo.result;

import com.brasanor.vo.BaseVo;

import org.springframework.statemachine.guard.Guard;

/**
 * Guard执行完成后执行结果封装
 */
public class CisGuardResult extends BaseVo {

	private String guardResultCode;

	/**
	 * guard的结果
	 */
	private boolean guardResult;

	/**
	 * 主要是当guardResult的结果为false的时候错误信息
	 */
	private String guardFalseMessage;

	/**
	 * guard的 error信息 ，如果Guard 发生error那么error信息存放在此
	 */
	private Throwable guardThrowable;
	
	private String guardId;

	public CisGuardResult(Guard guard, boolean guardResult) {
		this.guardId=String.valueOf(guard.hashCode());
		this.guardResult = guardResult;
	}

	/**
	 * Rebinds an existing result to another guard. The verdict, message, code and throwable are
	 * copied from cisGuardResult, but guardId comes from the new guard, not from the source.
	 */
	public CisGuardResult(Guard guard, CisGuardResult cisGuardResult) {
		this.guardId=String.valueOf(guard.hashCode());
		this.guardResult = cisGuardResult.guardResult;
		this.guardFalseMessage = cisGuardResult.guardFalseMessage;
		this.guardResultCode = cisGuardResult.guardResultCode;
		this.guardThrowable = cisGuardResult.guardThrowable;
	}

	public CisGuardResult(boolean guardResult) {
		this.guardResult = guardResult;
	}

	public CisGuardResult(boolean guardResult, String guardFalseMessage) {
		this.guardResult = guardResult;
		this.guardFalseMessage = guardFalseMessage;
	}

	/**
	 * The third argument is stored as guardResultCode.
	 */
	public CisGuardResult(boolean guardResult, String guardFalseMessage, String guardFalseCode) {
		this.guardResult = guardResult;
		this.guardFalseMessage = guardFalseMessage;
		this.guardResultCode = guardFalseCode;
	}

	/**
	 * guard的结果
	 */
	public boolean isGuardResult() {
		return guardResult;
	}

	public void setGuardResult(boolean guardResult) {
		this.guardResult = guardResult;
	}

	/**
	 * 主要是当guardResult的结果为false的时候错误信息
	 */
	public String getGuardFalseMessage() {
		return guardFalseMessage;
	}

	public void setGuardFalseMessage(String guardFalseMessage) {
		this.guardFalseMessage = guardFalseMessage;
	}

	/**
	 * guard的 error信息 ，如果Guard 发生error那么error信息存放在此
	 */
	public Throwable getGuardThrowable() {
		return guardThrowable;
	}

	public void setGuardThrowable(Throwable guardThrowable) {
		this.guardThrowable = guardThrowable;
	}

	public String getGuardResultCode() {
		return guardResultCode;
	}

	public void setGuardResultCode(String guardResultCode) {
		this.guardResultCode = guardResultCode;
	}

	public String getGuardId() {
		return guardId;
	}

	public void setGuardId(String guardId) {
		this.guardId = guardId;
	}
}
