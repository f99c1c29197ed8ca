/*
 * Holds the fixed outcome of one state machine action: the action, an id for it, the business
 * result or the throwable it raised, a result type and a business code. Each constructor sets
 * every field exactly once. Three constructors derive actionId from action.hashCode(), and the
 * fourth takes the id as given. The getters only read the values back.
 */
package com.brasanor.cube.statemachine.engine.vo.result;

import com.brasanor.cube.statemachine.engine.enums.CisActionResultType;
import com.brasanor.vo.BaseVo;

/**
 * 状态机结果实体
 * 
 * @param <AC>
 *            Action
 * @param <RS>
 *            Result
 */
public class CisActionResult<AC, RS> extends BaseVo {

	/**
	 * The action this result belongs to. The first three constructors read its hashCode, so it
	 * must not be null there.
	 */
	private final AC action;

	private final String actionId;

	/**
	 * 处理业务的结果
	 */
	private final RS resultData;

	/**
	 * 当前节点处理产生的异常
	 */
	private final Throwable throwable;

	/**
	 * 结果类型 详见: CisActionResultType
	 */
	private final CisActionResultType actionResultType;

	/**
	 * 业务结果码
	 */
	private final String bizCode;

	/**
	 * Success form: throwable is always null. For example, an action whose hashCode is 42 gets
	 * actionId "42".
	 */
	public CisActionResult(AC action, String bizCode, RS resultData, CisActionResultType actionResultType) {
		this.actionId = String.valueOf(action.hashCode());
		this.resultData = resultData;
		this.actionResultType = actionResultType;
		this.throwable = null;
		this.bizCode = bizCode;
		this.action = action;
	}

	/**
	 * Failure form: resultData is always null, so callers read getThrowable instead.
	 */
	public CisActionResult(AC action, String bizCode, Throwable throwable, CisActionResultType actionResultType) {
		this.actionId = String.valueOf(action.hashCode());
		this.resultData = null;
		this.actionResultType = actionResultType;
		this.throwable = throwable;
		this.bizCode = bizCode;
		this.action = action;
	}

	public CisActionResult(AC action, String bizCode, RS resultData, Throwable throwable,
			CisActionResultType actionResultType) {
		this.actionId = String.valueOf(action.hashCode());
		this.resultData = resultData;
		this.actionResultType = actionResultType;
		this.throwable = throwable;
		this.bizCode = bizCode;
		this.action = action;
	}

	/**
	 * The only constructor that takes an explicit actionId and skips hashCode, so action may be
	 * null here.
	 */
	public CisActionResult(AC action, String actionId, String bizCode, RS resultData, Throwable throwable,
			CisActionResultType actionResultType) {
		this.actionId = actionId;
		this.resultData = resultData;
		this.actionResultType = actionResultType;
		this.throwable = throwable;
		this.bizCode = bizCode;
		this.action = action;
	}

	public RS getResultData() {
		return this.resultData;
	}

	public Throwable getThrowable() {
		return this.throwable;
	}

	public CisActionResultType getActionResultType() {
		return this.actionResultType;
	}

	public String getBizCode() {
		return this.bizCode;
	}

	public AC getAction() {
		return this.action;
	}

	public String getActionId() {
		return this.actionId;
	}

}
