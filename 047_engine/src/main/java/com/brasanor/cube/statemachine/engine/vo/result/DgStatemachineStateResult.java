/*
 * Pairs the state a state machine ended in with the pass-through dto of that run. Lombok adds
 * accessors, equality and a builder.
 */
package com.brasanor.cube.statemachine.engine.vo.result;

import com.brasanor.cube.statemachine.engine.vo.ThroughDtoDefine;
import com.brasanor.vo.BaseVo;

import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * 存储状态机执行结果和执行结束后的状态
 */
@Data
@Builder
@ToString
@EqualsAndHashCode(callSuper = false)
public class DgStatemachineStateResult<S, E, THR extends ThroughDtoDefine> extends BaseVo {
	/**
	 * 执行结束后的状态
	 */
	private S state;

	/**
	 * 透传dto
	 */
	private THR throughDto;

	/**
	 * Package-private, so code outside this package builds it through the builder.
	 */
	DgStatemachineStateResult(final S state, final THR throughDto) {
		this.state = state;
		this.throughDto = throughDto;
	}
}
