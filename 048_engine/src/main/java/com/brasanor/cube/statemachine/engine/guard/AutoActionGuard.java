/*
 * Guard that passes whenever CisBaseOrderMessageHeaders are present in the context and puts
 * guardMessage on the result. It is always built with needThrough false, so a false outcome
 * without an exception is recorded only as an execution result.
 */
package com.brasanor.cube.statemachine.engine.guard;

import com.brasanor.cube.statemachine.engine.action.CisActionDefine;
import com.brasanor.cube.statemachine.engine.utils.CisActionContextUtils;
import com.brasanor.cube.statemachine.engine.vo.header.CisBaseOrderMessageHeaders;
import com.brasanor.cube.statemachine.engine.vo.result.CisGuardResult;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.statemachine.StateContext;

/**
 * Check for automatically triggered actions
 */
public class AutoActionGuard<S, E, AC extends CisActionDefine> extends AbstractCisGuard<S, E, AC> {
    private static final Logger logger = LoggerFactory.getLogger(AutoActionGuard.class);

    public AutoActionGuard(AC actionDefine, String guardMessage) {
        super(actionDefine, guardMessage, false);
    }

    public AutoActionGuard(AC actionDefine, String guardFalseCode, String guardMessage) {
        super(actionDefine, guardFalseCode, guardMessage, false);
    }

    @Override
    public CisGuardResult evaluateSub(StateContext<S, E> context) {
        CisBaseOrderMessageHeaders cisBaseOrderMessageHeaders = CisActionContextUtils.getMessageHeaderVoByContext(context, CisBaseOrderMessageHeaders.class);
        // Repeats the base class's header check, so a direct call of evaluateSub, for example from
        // CisReversalGuard, also yields false rather than true.
        if (cisBaseOrderMessageHeaders == null) {
            logger.info("StatemachineLogTrack action auto guard false");
            return new CisGuardResult(false, getGuardMessage());
        }

        return new CisGuardResult(true, getGuardMessage());
    }
}
