/*
 * Deprecated interceptor base whose preStateChange follows the same steps as the newer abstract
 * interceptor: guard check, save decision, then commit or rollback. Here both checkNeedSaveState
 * and cisPreStateChange are left entirely to subclasses. write does nothing and read returns null,
 * so any state saving happens only inside the subclass's cisPreStateChange. The other callbacks
 * log at debug level and return their argument unchanged.
 */
package com.brasanor.cube.statemachine.engine.interceptor;

import com.brasanor.cube.commons.exceptions.BizException;
import com.brasanor.cube.statemachine.engine.exception.CisStatemachineExceptionCode;
import com.brasanor.cube.statemachine.engine.transaction.CisTransactionManagerUtils;
import com.brasanor.cube.statemachine.engine.utils.CisActionContextUtils;
import com.brasanor.cube.statemachine.engine.vo.header.CisBaseOrderMessageHeaders;
import com.brasanor.cube.statemachine.engine.vo.header.CisEventMessageHeaderVo;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.jdbc.datasource.DataSourceTransactionManager;
import org.springframework.messaging.Message;
import org.springframework.statemachine.StateContext;
import org.springframework.statemachine.StateMachine;
import org.springframework.statemachine.StateMachineContext;
import org.springframework.statemachine.persist.AbstractPersistingStateMachineInterceptor;
import org.springframework.statemachine.persist.StateMachineRuntimePersister;
import org.springframework.statemachine.state.State;
import org.springframework.statemachine.support.StateMachineInterceptor;
import org.springframework.statemachine.transition.Transition;

/**
 * 状态机持久化拦截器默认实现
 */
@Deprecated
public abstract class DefaultCisStatemachineInterceptor<S, E, T extends CisEventMessageHeaderVo<?, ?, ?>>
        extends AbstractPersistingStateMachineInterceptor<S, E, T> implements StateMachineRuntimePersister<S, E, T> {
    private static final Logger logger = LoggerFactory.getLogger(DefaultCisStatemachineInterceptor.class);


    @Resource
    private DataSourceTransactionManager dataSourceTransactionManager;

    @Override
    public StateMachineInterceptor<S, E> getInterceptor() {
        logger.debug("StatemachineLogTrack JPA---getInterceptor");
        return this;
    }

    /**
     * 不做任何操作
     *
     * @throws Exception
     */
    @Override
    public void write(StateMachineContext<S, E> context, T contextObj) throws Exception {
        // Only logs, so no context is ever stored through this persister method.
        logger.debug("StatemachineLogTrack JPA---write");
    }

    @Override
    public StateMachineContext<S, E> read(T contextObj) throws Exception {
        logger.debug("StatemachineLogTrack JPA---read");
        // Always null, so no stored context is read back through this method.
        return null;
    }

    @Override
    public Message<E> preEvent(Message<E> message, StateMachine<S, E> stateMachine) {
        logger.debug("StatemachineLogTrack JPA-interceptor---preEvent-" + message.getPayload());
        return message;
    }

    /**
     * Final, so subclasses plug in only through checkNeedSaveState and cisPreStateChange; the
     * guard check reads CisBaseOrderMessageHeaders from the message even though T is bound to
     * CisEventMessageHeaderVo.
     */
    @Override
    public final void preStateChange(State<S, E> state, Message<E> message, Transition<S, E> transition, StateMachine<S, E> stateMachine, StateMachine<S, E> rootStateMachine) {
        logger.info("StatemachineLogTrack JPA-interceptor---preStateChange---" + state);
        Throwable throwable = null;
        try {
            //检测Guard异常，如果有异常，则抛出异常，终止处理
            CisActionContextUtils.checkGuardError(CisActionContextUtils.getMessageHeaderVoByMessageHeaders(message.getHeaders(), CisBaseOrderMessageHeaders.class));
            // The subclass decides from the raw state, message and transition; a false result
            // commits and skips cisPreStateChange.
            if (!checkNeedSaveState(state, message, transition, stateMachine, rootStateMachine)) {
                logger.info("StatemachineLogTrack JPA-interceptor---preStateChange---not need save:" + state);
                CisTransactionManagerUtils.actionTransactionCommit();
                return;
            }
        } catch (Throwable e) {
            throwable = e;
            logger.error(e.getMessage(), e);
            // Any throwable in the check phase, BizException included, is logged and wrapped;
            // rollback happens in the finally block.
            throw CisStatemachineExceptionCode.buildBusinessRuntimeException(e);
        } finally {
            // Non-null only after the catch, so the early-return path does not roll back what it
            // has just committed.
            if (throwable != null) {
                CisTransactionManagerUtils.actionTransactionRollback();
            }
        }
        try {
            // Subclass work and the commit run in one try, so an exception from either leads to
            // rollback; a BizException is rethrown as is, while any other throwable is wrapped.
            cisPreStateChange(state, message, transition, stateMachine, rootStateMachine);
            CisTransactionManagerUtils.actionTransactionCommit();
        } catch (BizException bizException) {
            logger.error(bizException.getMessage(), bizException);
            CisTransactionManagerUtils.actionTransactionRollback();
            throw bizException;
        } catch (Throwable e) {
            logger.error(e.getMessage(), e);
            CisTransactionManagerUtils.actionTransactionRollback();
            throw CisStatemachineExceptionCode.buildBusinessRuntimeException(e);
        }

    }

    @Override
    public void postStateChange(State<S, E> state, Message<E> message, Transition<S, E> transition, StateMachine<S, E> stateMachine, StateMachine<S, E> rootStateMachine) {
        logger.debug("StatemachineLogTrack JPA-interceptor---postStateChange---" + state);
    }

    @Override
    public StateContext<S, E> preTransition(StateContext<S, E> stateContext) {
        logger.debug("StatemachineLogTrack JPA-interceptor---preTransition");
        return stateContext;
    }


    /**
     * 预留状态改变前置方法
     *
     * @throws Exception
     */
    public abstract void cisPreStateChange(State<S, E> state, Message<E> message, Transition<S, E> transition, StateMachine<S, E> stateMachine, StateMachine<S, E> rootStateMachine) throws Exception;

    /**
     * 检测当前状态是否需要保存
     *
     * @throws Exception
     */
    public abstract boolean checkNeedSaveState(State<S, E> state, Message<E> message, Transition<S, E> transition, StateMachine<S, E> stateMachine, StateMachine<S, E> rootStateMachine) throws Exception;

    @Override
    public StateContext<S, E> postTransition(StateContext<S, E> stateContext) {
        logger.debug("StatemachineLogTrack JPA-interceptor---postTransition");
        return stateContext;
    }

    /**
     * Returns the exception unchanged, so error handling is left to the state machine.
     */
    @Override
    public Exception stateMachineError(StateMachine<S, E> stateMachine, Exception exception) {
        logger.debug("StatemachineLogTrack JPA-interceptor---stateMachineError");
        return exception;
    }
}
