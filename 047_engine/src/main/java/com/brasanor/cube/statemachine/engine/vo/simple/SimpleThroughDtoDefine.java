/*
 * Mutable holder pairing a through-DTO id with a state definition string. The constructor sets
 * only the id, so the state definition stays null until setStateDefine is called.
 */
package com.brasanor.cube.statemachine.engine.vo.simple;

import com.brasanor.cube.statemachine.engine.vo.ThroughDtoDefine;

public class SimpleThroughDtoDefine implements ThroughDtoDefine {

    private Long throughDtoId;
    private String stateDefine;
    
    public SimpleThroughDtoDefine(Long throughDtoId) {
		super();
		this.throughDtoId = throughDtoId;
	}
    
    public Long getId() {
        return this.throughDtoId;
    }

    public void setId(Long id) {
        this.throughDtoId = id;
    }

    public String getStateDefine() {
        return this.stateDefine;
    }

    public void setStateDefine(String stateDefine) {
        this.stateDefine = stateDefine;
    }

    public String toString() {
        // Prints the literal text null for a state definition that was never set.
        return "SimpleThroughDtoDefine(throughDtoId=" + this.throughDtoId  + ", stateDefine=" + this.getStateDefine() + ")";
    }
}
