/*
 * Describes an event registered for a state machine executor, with its request, business model,
 * pass-through dto id and run mode. Every field except registerEventType has a Lombok setter;
 * registerEventType is final and fixed at construction. The short constructors generate eventId
 * through IdGenrator.getDistributedId() and leave both execution record ids null. The full
 * constructor, which the Lombok builder also reaches, copies every value as given.
 */
package com.brasanor.cube.statemachine.engine.vo.result;

import com.brasanor.cube.statemachine.engine.enums.RegisterEventExecuteType;
import com.brasanor.cube.statemachine.engine.execute.CisStatemachineExecutor;
import com.brasanor.util.IdGenrator;
import com.brasanor.vo.BaseVo;

import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * 注册的事件信息
 * 
 */
@Data
@Builder
@ToString
@EqualsAndHashCode(callSuper = false)
public class CisRegisterEvent extends BaseVo {

	/**
	 * 注册的事件 id
	 */
	private Long eventId;

	/**
	 * 注册的事件 event 执行记录
	 */
	private Long eventExeRecordId;

	/**
	 * 触发此event的 transition event 执行记录
	 */
	private Long formEventRecordId;

	/**
	 * 注册的事件
	 */
	private Object registerEvent;

	/**
	 * 请求参数
	 */
	private Object request;

	/**
	 * 业务模型
	 */
	private String bizModel;

	/**
	 * 透传dto id
	 */
	private Long thoughDtoId;

	/**
	 * 状态机处理器
	 */
	private CisStatemachineExecutor cisStatemachineExecutor;

	/**
	 * 注册event的运行方式
	 */
	private final RegisterEventExecuteType registerEventType;

	/**
	 * Takes every field in declaration order, which matches the all-field call made by the
	 * generated builder. Nothing is defaulted, so null ids stay null.
	 */
	public CisRegisterEvent(Long eventId, Long eventExeRecordId, Long formEventRecordId, Object registerEvent,
			Object request, String bizModel, Long thoughDtoId, CisStatemachineExecutor cisStatemachineExecutor,
			RegisterEventExecuteType registerEventType) {
		this.eventId = eventId;
		this.eventExeRecordId = eventExeRecordId;
		this.formEventRecordId = formEventRecordId;
		this.registerEvent = registerEvent;
		this.request = request;
		this.bizModel = bizModel;
		this.thoughDtoId = thoughDtoId;
		this.cisStatemachineExecutor = cisStatemachineExecutor;
		this.registerEventType = registerEventType;
	}

	/**
	 * Shortest form: bizModel is set to null and the run mode defaults to SYNC.
	 */
	public CisRegisterEvent(Object registerEvent, Object request, Long thoughDtoId,
			CisStatemachineExecutor cisStatemachineExecutor) {
		this.eventId = IdGenrator.getDistributedId();
		this.registerEvent = registerEvent;
		this.request = request;
		this.thoughDtoId = thoughDtoId;
		this.cisStatemachineExecutor = cisStatemachineExecutor;
		this.bizModel = null;
		this.registerEventType = RegisterEventExecuteType.SYNC;
	}

	/**
	 * Same as the form above, but with a business model; the run mode still defaults to SYNC.
	 */
	public CisRegisterEvent(Object registerEvent, Object request, Long thoughDtoId,
			CisStatemachineExecutor cisStatemachineExecutor, String bizModel) {
		this.eventId = IdGenrator.getDistributedId();
		this.registerEvent = registerEvent;
		this.request = request;
		this.thoughDtoId = thoughDtoId;
		this.cisStatemachineExecutor = cisStatemachineExecutor;
		this.bizModel = bizModel;
		this.registerEventType = RegisterEventExecuteType.SYNC;
	}

	/**
	 * The only short form that lets the caller choose a run mode other than the SYNC default.
	 */
	public CisRegisterEvent(Object registerEvent, Object request, Long thoughDtoId,
			CisStatemachineExecutor cisStatemachineExecutor, String bizModel, RegisterEventExecuteType registerEventType) {
		this.eventId = IdGenrator.getDistributedId();
		this.registerEvent = registerEvent;
		this.request = request;
		this.thoughDtoId = thoughDtoId;
		this.cisStatemachineExecutor = cisStatemachineExecutor;
		this.bizModel = bizModel;
		this.registerEventType = registerEventType;
	}
}
