/*
 * Spring State Machine listener that logs each lifecycle callback and, at the end of every
 * internal transition, commits the transaction that CisTransactionManagerUtils holds for the
 * current thread. Most callbacks only write debug lines, while transition also logs at info level
 * and is the only callback with a side effect. When that commit throws, the thread's transaction
 * is rolled back through the same utility and the error is rethrown as a business runtime
 * exception, so the state machine sees the failure. The action, state and event details it prints
 * are read from the Transition object without changing it.
 */
package com.brasanor.cube.statemachine.engine.listener;

import com.brasanor.cube.statemachine.engine.exception.CisStatemachineExceptionCode;
import com.brasanor.cube.statemachine.engine.transaction.CisTransactionManagerUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;
import java.util.Optional;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.jdbc.datasource.DataSourceTransactionManager;
import org.springframework.messaging.Message;
import org.springframework.statemachine.StateContext;
import org.springframework.statemachine.StateMachine;
import org.springframework.statemachine.listener.StateMachineListener;
import org.springframework.statemachine.state.State;
import org.springframework.statemachine.transition.Transition;
import org.springframework.statemachine.transition.TransitionKind;
import org.springframework.statemachine.trigger.Trigger;
import org.springframework.stereotype.Component;
import org.springframework.transaction.support.TransactionSynchronizationManager;

/**
 * @Description: 状态机流转默认监听者
 */
@Component
public class DefaultCisStatemachineListener<S, E> implements StateMachineListener<S, E> {

    private final static Logger logger = LoggerFactory.getLogger(DefaultCisStatemachineListener.class);

    @Resource
    private DataSourceTransactionManager dataSourceTransactionManager;

    @Override
    public void stateChanged(State<S, E> from, State<S, E> to) {
        // The source state may be null, and is then printed as "-"; the target state is used
        // without a null check.
        logger.debug("StatemachineLogTrack Listener---State change from " + Optional.ofNullable(from)
                .map(State::getId).map(String::valueOf).orElseGet(() -> "-") + " to " + to.getId());
    }

    @Override
    public void stateEntered(State<S, E> state) {
        logger.debug("StatemachineLogTrack Listener---stateEntered-state：" + state);
    }

    @Override
    public void stateExited(State<S, E> state) {
        logger.debug("StatemachineLogTrack Listener---stateExited-state：" + state);
    }

    @Override
    public void eventNotAccepted(Message<E> event) {
        // Besides the rejected payload, this records whether Spring transaction synchronization is
        // active on the calling thread at the moment of rejection.
        logger.debug("StatemachineLogTrack Listener---eventNotAccepted-Message.event：" + event.getPayload() + "，isSynchronizationActive()=" + TransactionSynchronizationManager.isSynchronizationActive());
    }

    @Override
    public void transition(Transition<S, E> transition) {
        logger.debug("StatemachineLogTrack Listener---transition-isSynchronizationActive=" + TransactionSynchronizationManager.isSynchronizationActive());
        // A null action collection is treated as empty, so nothing is listed. The event stays
        // wrapped in an Optional, so it prints as Optional[...] or as Optional.empty when the
        // transition has no trigger.
        logger.info("StatemachineLogTrack Listener---transition-Transition：" + Arrays.toString(Optional.ofNullable(transition.getActions()).orElseGet(() -> new ArrayList<>()).stream()
                .map(act -> act.getClass().getName()).toArray()) + "，source state:" + transition.getSource() + "，target state:" + transition.getTarget() + "， event:" + Optional.ofNullable(transition.getTrigger()).map(Trigger::getEvent));
        try {
            // Only internal transitions commit here; for other transition kinds the thread's
            // transaction, if any, stays open. The commit does nothing when no transaction has
            // been opened on this thread.
            if(Objects.equals(TransitionKind.INTERNAL, transition.getKind())){
                CisTransactionManagerUtils.actionTransactionCommit();
            }
        }catch (Throwable e){
            logger.error(e.getMessage(), e);
            CisTransactionManagerUtils.actionTransactionRollback();
            throw CisStatemachineExceptionCode.buildBusinessRuntimeException(e);
        }
    }

    @Override
    public void transitionStarted(Transition<S, E> transition) {
        logger.debug("StatemachineLogTrack Listener---transitionStarted.isSynchronizationActive()=" + TransactionSynchronizationManager.isSynchronizationActive());
        logger.debug("StatemachineLogTrack Listener---transitionStarted-Transition：" + Arrays.toString(Optional.ofNullable(transition.getActions()).orElseGet(() -> new ArrayList<>()).stream()
                .map(act -> act.getClass().getName()).toArray()) + "，source state:" + transition.getSource() + "，target state:" + transition.getTarget() + "， event:" + Optional.ofNullable(transition.getTrigger()).map(Trigger::getEvent));
    }

    @Override
    public void transitionEnded(Transition<S, E> transition) {
        logger.debug("StatemachineLogTrack Listener---transitionStarted-Transition：" + Arrays.toString(Optional.ofNullable(transition.getActions()).orElseGet(() -> new ArrayList<>()).stream()
                .map(act -> act.getClass().getName()).toArray()) + "，source state:" + transition.getSource() + "，target state:" + transition.getTarget() + "， event:" + Optional.ofNullable(transition.getTrigger()).map(Trigger::getEvent));
    }

    @Override
    public void stateMachineStarted(StateMachine<S, E> stateMachine) {
        logger.debug("StatemachineLogTrack Listener---stateMachineStarted-StateMachine：" + stateMachine.getId());
    }

    @Override
    public void stateMachineStopped(StateMachine<S, E> stateMachine) {
        logger.debug("StatemachineLogTrack Listener---stateMachineStopped-StateMachine：" + stateMachine.getId());
    }

    @Override
    public void stateMachineError(StateMachine<S, E> stateMachine, Exception exception) {
        // Only the exception's class is logged, not its message or stack trace.
        logger.debug("StatemachineLogTrack Listener---stateMachineError-StateMachine" + stateMachine.getId() + "，exception=" + exception.getClass());
    }

    @Override
    public void extendedStateChanged(Object key, Object value) {
        logger.debug("StatemachineLogTrack Listener---extendedStateChanged-key：" + key + "，value：" + value);
    }

    @Override
    public void stateContext(StateContext<S, E> stateContext) {
        logger.debug("StatemachineLogTrack Listener---stateContext-StateContext>>>exchange");
    }
}
