/*
 * Quiet variant of the default listener: every callback is empty except transition. For internal
 * transitions, transition commits the transaction that CisTransactionManagerUtils holds for the
 * current thread. On any throwable from that commit it logs the error, rolls back the thread's
 * transaction and rethrows the failure wrapped as a business runtime exception.
 */
package com.brasanor.cube.statemachine.engine.listener;

import com.brasanor.cube.statemachine.engine.exception.CisStatemachineExceptionCode;
import com.brasanor.cube.statemachine.engine.transaction.CisTransactionManagerUtils;

import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.messaging.Message;
import org.springframework.statemachine.StateContext;
import org.springframework.statemachine.StateMachine;
import org.springframework.statemachine.listener.StateMachineListener;
import org.springframework.statemachine.state.State;
import org.springframework.statemachine.transition.Transition;
import org.springframework.statemachine.transition.TransitionKind;

public class SimpleStateMachineListener<S, E> implements StateMachineListener<S, E> {

    private static final Logger log = LoggerFactory.getLogger(SimpleStateMachineListener.class);

    public SimpleStateMachineListener() {
    }

    public void stateChanged(State<S, E> from, State<S, E> to) {
    }

    public void stateEntered(State<S, E> state) {
    }

    public void stateExited(State<S, E> state) {
    }

    public void eventNotAccepted(Message<E> event) {
    }

    public void transition(Transition<S, E> transition) {
        try {
            // Transitions of other kinds leave the thread's transaction open. When no transaction
            // is bound to the thread, the commit returns without doing anything.
            if (Objects.equals(TransitionKind.INTERNAL, transition.getKind())) {
                CisTransactionManagerUtils.actionTransactionCommit();
            }
        } catch (Throwable e) {
            log.error(e.getMessage(), e);
            CisTransactionManagerUtils.actionTransactionRollback();
            throw CisStatemachineExceptionCode.buildBusinessRuntimeException(e);
        }
    }

    public void transitionStarted(Transition<S, E> transition) {
    }

    public void transitionEnded(Transition<S, E> transition) {
    }

    public void stateMachineStarted(StateMachine<S, E> stateMachine) {
    }

    public void stateMachineStopped(StateMachine<S, E> stateMachine) {
    }

    public void stateMachineError(StateMachine<S, E> stateMachine, Exception exception) {
    }

    public void extendedStateChanged(Object key, Object value) {
    }

    public void stateContext(StateContext<S, E> stateContext) {
    }
}
