/*
 * Guard that inverts another AbstractCisGuard's verdict by calling the target's evaluateSub
 * directly and flipping the result flag.
 */
package com.brasanor.cube.statemachine.engine.guard;

import com.brasanor.cube.statemachine.engine.action.CisActionDefine;
import com.brasanor.cube.statemachine.engine.vo.result.CisGuardResult;

import org.springframework.statemachine.StateContext;

public class CisReversalGuard<S, E, AC extends CisActionDefine> extends AbstractCisGuard<S, E, AC> {

    /**
     * Only the target's evaluateSub runs, so the target's own evaluate logging and recording are
     * skipped; this guard's settings are recorded instead.
     */
    private final AbstractCisGuard<S, E, AC> reversalTarget;

    public CisReversalGuard(AC actionDefine, String guardMessage, boolean needThrough, AbstractCisGuard<S, E, AC> reversalTarget) {
        super(actionDefine, guardMessage, needThrough);
        this.reversalTarget = reversalTarget;
    }

    public CisReversalGuard(AC actionDefine, String guardFalseCode, String guardMessage, boolean needThrough, AbstractCisGuard<S, E, AC> reversalTarget) {
        super(actionDefine, guardFalseCode, guardMessage, needThrough);
        this.reversalTarget = reversalTarget;
    }

    @Override
    public CisGuardResult evaluateSub(StateContext<S, E> context) {
        CisGuardResult cisGuardResult = reversalTarget.evaluateSub(context);
        // Flips the flag on the target's result object and returns it with its message unchanged;
        // a null result or an exception from the target ends in the base class's failure handling.
        cisGuardResult.setGuardResult(!cisGuardResult.isGuardResult());
        return cisGuardResult;
    }
}
