/*
 * Contract for the object carried through a state machine run: an id, plus optional state
 * accessors that default to null and a no-op.
 */
package com.brasanor.cube.statemachine.engine.vo;

/**
 * <p>
 * ThroughDtoDefine
 *
 */
public interface ThroughDtoDefine {

    Long getId();

    void setId(Long id);

    /**
     * 获取状态
     *
     * @return
     */
    default String getStateDefine() {
        return null;
    }

    /**
     * 设置状态
     *
     * @param stateDefine
     */
    default void setStateDefine(String stateDefine) {
    }
}
