/*
 * Guard that passes only when the previous action recorded in the headers is one of the actions
 * allowed at construction. evaluateSub reads the last action result from
 * CisBaseOrderMessageHeaders, takes its action and checks whether allowAutoAction contains it. A
 * missing result or a missing action gives false. needThrough is always false here, so a rejection
 * without an exception is stored only as an execution result.
 */
package com.brasanor.cube.statemachine.engine.guard;

import com.brasanor.cube.statemachine.engine.action.CisActionDefine;
import com.brasanor.cube.statemachine.engine.exception.CisStatemachineExceptionCode;
import com.brasanor.cube.statemachine.engine.utils.CisActionContextUtils;
import com.brasanor.cube.statemachine.engine.vo.header.CisBaseOrderMessageHeaders;
import com.brasanor.cube.statemachine.engine.vo.result.CisActionResult;
import com.brasanor.cube.statemachine.engine.vo.result.CisGuardResult;

import java.util.Optional;
import java.util.Set;

import org.springframework.statemachine.StateContext;

/**
 * Checks the result of the previous action; the accepted actions must be given
 */
public class LastActionResultGuard<S, E, AC extends CisActionDefine> extends AbstractCisGuard<S, E, AC> {
    /**
     * Must be non-null; an empty set makes every evaluation false.
     */
    private final Set<AC> allowAutoAction;

    /**
     * @param actionDefine
     * @param guardMessage
     * @param allowAutoAction upstream actions that may pass this guard
     */
    public LastActionResultGuard(AC actionDefine, String guardMessage, Set<AC> allowAutoAction) {
        super(actionDefine, guardMessage, false);
        this.allowAutoAction = allowAutoAction;
        // The field is assigned before this check, but the thrown BizException aborts
        // construction, so no built instance holds a null set.
        if (allowAutoAction == null) {
            throw CisStatemachineExceptionCode.NORMAL_EXCEPTION.buildBizException("allowAutoAction\u4e0d\u5141\u8bb8\u4e3a\u7a7a");
        }
    }

    /**
     * @param actionDefine
     * @param guardFalseCode
     * @param guardMessage
     * @param allowAutoAction upstream actions that may pass this guard
     */
    public LastActionResultGuard(AC actionDefine, String guardFalseCode, String guardMessage, Set<AC> allowAutoAction) {
        super(actionDefine, guardFalseCode, guardMessage, false);
        this.allowAutoAction = allowAutoAction;
        if (allowAutoAction == null) {
            throw CisStatemachineExceptionCode.NORMAL_EXCEPTION.buildBizException("allowAutoAction\u4e0d\u5141\u8bb8\u4e3a\u7a7a");
        }
    }

    @Override
    public CisGuardResult evaluateSub(StateContext<S, E> context) {
        // The headers are used without a null check, relying on evaluate's earlier check for
        // missing headers.
        CisActionResult<AC, ?> cisActionResult = CisActionContextUtils.getMessageHeaderVoByContext(context, CisBaseOrderMessageHeaders.class).getLastActionResultSub();
        // Example: with allowAutoAction {A, B}, a last action of A gives true, while action C, a
        // null action or no last result gives false. A null action empties the Optional, so
        // contains is never asked about null.
        return new CisGuardResult(Optional.ofNullable(cisActionResult)
                .map(CisActionResult::getAction)
                .map(allowAutoAction::contains)
                .orElseGet(() -> false), getGuardMessage());
    }
}
