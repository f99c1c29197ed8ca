/*
 * Base for the engine's Spring state machine guards: evaluate logs around executeGuard, which
 * needs CisBaseOrderMessageHeaders in the context, runs the subclass's evaluateSub and records the
 * outcome on those headers. An exception from evaluateSub is caught, the action transaction is
 * rolled back and the guard returns false. The needThrough flag decides whether a plain false
 * result is also added as a guard result or only as an execution result. The next method links
 * guards into a chain where every guard must pass.
 */
package com.brasanor.cube.statemachine.engine.guard;

import com.brasanor.cube.commons.exceptions.BizException;
import com.brasanor.cube.statemachine.engine.action.CisActionDefine;
import com.brasanor.cube.statemachine.engine.transaction.CisTransactionManagerUtils;
import com.brasanor.cube.statemachine.engine.utils.CisActionContextUtils;
import com.brasanor.cube.statemachine.engine.vo.header.CisBaseOrderMessageHeaders;
import com.brasanor.cube.statemachine.engine.vo.result.CisGuardResult;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.statemachine.StateContext;
import org.springframework.statemachine.guard.Guard;

public abstract class AbstractCisGuard<S, E, AC extends CisActionDefine> implements Guard<S, E> {
    private static final Logger logger = LoggerFactory.getLogger(AbstractCisGuard.class);

    protected final String guardMessage;
    /**
     * Result code set on recorded failures; the three-argument constructor fixes it to "-3000".
     */
    protected final String guardFalseCode;
    protected final AC actionDefine;
    /**
     * When true, a plain false result is recorded through addGuardResult as well as
     * addGuardResult2ExeResult, the same way a thrown error is.
     */
    protected final boolean needThrough;

    public AbstractCisGuard(AC actionDefine, String guardMessage, boolean needThrough) {
        this.guardMessage = guardMessage;
        this.actionDefine = actionDefine;
        this.needThrough = needThrough;
        this.guardFalseCode = "-3000";
    }

    public AbstractCisGuard(AC actionDefine, String guardFalseCode, String guardMessage, boolean needThrough) {
        this.guardMessage = guardMessage;
        this.actionDefine = actionDefine;
        this.needThrough = needThrough;
        this.guardFalseCode = guardFalseCode;
    }

    @Override
    public final boolean evaluate(StateContext<S, E> context) {
        logger.info("StatemachineLogTrack cisStatemachineGuard execute begin" + guardMessage);
        boolean result = executeGuard(context);
        logger.info("StatemachineLogTrack cisStatemachineGuard execute " + guardMessage + "\uff0cresult=" + result);
        return result;
    }

    private boolean executeGuard(StateContext<S, E> context) {
        CisBaseOrderMessageHeaders cisBaseOrderMessageHeaders = CisActionContextUtils.getMessageHeaderVoByContext(context, CisBaseOrderMessageHeaders.class);
        // Without headers there is nowhere to record, so the guard fails at once and evaluateSub
        // is not called.
        if (cisBaseOrderMessageHeaders == null) {
            logger.info("StatemachineLogTrack statemachine auto guard return false:" + guardMessage);
            return false;
        }

        Throwable throwable = null;
        CisGuardResult cisGuardResult = null;
        try {
            cisGuardResult = evaluateSub(context);
            // A null result from evaluateSub throws here and is handled by the catch like any
            // other error.
            return cisGuardResult.isGuardResult();
        } catch (Throwable e) {
            logger.error("StatemachineLogTrack cisStatemachineGuard error " + guardMessage + " : " + e.getMessage(), e);
            throwable = e;
            // Rolls back the current action transaction, called with false, before failing; the
            // finally block still records the failure.
            CisTransactionManagerUtils.actionTransactionRollback(false);
            return false;
        } finally {
            // After an exception the result is still null, so a false placeholder keeps the checks
            // below from failing on null.
            if (cisGuardResult == null) {
                cisGuardResult = new CisGuardResult(false);
            }
            // Example: with needThrough false, a false result and no exception take the else
            // branch and are recorded only as an execution result. Any thrown error takes this
            // branch whatever needThrough is.
            if ((!cisGuardResult.isGuardResult() && needThrough) || throwable != null) {
                CisGuardResult guardResult = new CisGuardResult(this, false);
                guardResult.setGuardResultCode(guardFalseCode);
                guardResult.setGuardThrowable(throwable);
                // A BizException's message becomes the failure text. Otherwise the subclass's
                // message is used, falling back to a fixed text built around guardMessage.
                if (throwable instanceof BizException) {
                    guardResult.setGuardFalseMessage(throwable.getMessage());
                } else {
                    if (StringUtils.isNotBlank(cisGuardResult.getGuardFalseMessage())) {
                        guardResult.setGuardFalseMessage(cisGuardResult.getGuardFalseMessage());
                    } else {
                        guardResult.setGuardFalseMessage("'" + guardMessage + "'\u89c4\u5219\u4e0d\u901a\u8fc7");
                    }
                }
                // Both records are keyed by the through DTO id as a string, so getThroughDto must
                // be non-null at this point.
                cisBaseOrderMessageHeaders.addGuardResult(String.valueOf(cisBaseOrderMessageHeaders.getThroughDto().getId()), actionDefine, guardResult, throwable);
                cisBaseOrderMessageHeaders.addGuardResult2ExeResult(String.valueOf(cisBaseOrderMessageHeaders.getThroughDto().getId()), actionDefine, guardResult, throwable);
            } else {
                // passed, or failed without needThrough: only recorded as an execution result
                CisGuardResult exeResult = new CisGuardResult(this, cisGuardResult);
                // A blank message on the copied result is filled with guardMessage so the
                // execution record always carries text.
                if (StringUtils.isBlank(exeResult.getGuardFalseMessage())) {
                    exeResult.setGuardFalseMessage(guardMessage);
                }
                cisBaseOrderMessageHeaders.addGuardResult2ExeResult(String.valueOf(cisBaseOrderMessageHeaders.getThroughDto().getId()), actionDefine, exeResult, null);
            }
        }
    }

    /**
     * Core business guard
     *
     * @param context
     * @return
     */
    public abstract CisGuardResult evaluateSub(StateContext<S, E> context);

    /**
     * Chains this guard with the given guard
     *
     * @return
     */
    public final DefaultCisNextGuard<S, E, AC> next(AbstractCisGuard<S, E, AC> exGuard) {
        // Builds a two-link chain in which exGuard runs only if this guard passes; further next
        // calls on the returned chain append to its end.
        return new DefaultCisNextGuard(this, exGuard);
    }

    // =================================get=========================================

    public String getGuardMessage() {
        return guardMessage;
    }

    public AC getActionDefine() {
        return actionDefine;
    }

    public boolean isNeedThrough() {
        return needThrough;
    }
}
