/*
 * Wraps one Spring Statemachine action in try/catch/finally. The main action runs first; on any
 * Throwable the error action runs and the same throwable is rethrown. After the end log line, the
 * optional finally action runs whether or not the main action failed. The constructor requires the
 * main and error actions; only the finally action may be null.
 */
package com.brasanor.cube.statemachine.engine.action;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.statemachine.StateContext;
import org.springframework.statemachine.action.Action;

public class DefaultCisErrorCatchAction<S, E> implements CisErrorCatchAction<S, E> {

    private static final Logger logger = LoggerFactory.getLogger(DefaultCisErrorCatchAction.class);

    private final Action<S, E> executeAction;

    private final Action<S, E> errorExecuteAction;

    private final Action<S, E> finallyExecuteAction;

    /**
     * Fails fast with a RuntimeException when the main or error action is null, so execute never
     * has to check either; finallyExecuteAction may be null and is checked at run time.
     */
    public DefaultCisErrorCatchAction(Action<S, E> executeAction, Action<S, E> errorExecuteAction, Action<S, E> finallyExecuteAction) {
        if (executeAction == null) {
            throw new RuntimeException(this.getClass() + "配置异常executeAction");
        }
        if (errorExecuteAction == null) {
            throw new RuntimeException(this.getClass() + "配置异常errorExecuteAction");
        }

        this.executeAction = executeAction;
        this.errorExecuteAction = errorExecuteAction;
        this.finallyExecuteAction = finallyExecuteAction;
    }

    @Override
    public void execute(StateContext<S, E> context) {
        logger.info("StatemachineLogTrack DefaultCisErrorCatchAction begin executeAction=" + executeAction.getClass() + " errorExecuteAction=" + errorExecuteAction.getClass());
        try {
            this.executeAction.execute(context);
        } catch (Throwable e) {
            // Runs before the rethrow, so error handling sees the context as the failed action
            // left it; if this action throws itself, that new exception propagates instead of e.
            this.errorExecuteAction.execute(context);
            throw e;
        } finally {
            logger.info("StatemachineLogTrack DefaultCisErrorCatchAction end executeAction=" + executeAction.getClass() + " errorExecuteAction=" + errorExecuteAction.getClass());
            // Runs on both success and failure; if it throws, its exception replaces whatever was
            // propagating.
            if (this.finallyExecuteAction != null) {
                this.finallyExecuteAction.execute(context);
            }
        }
    }

}
