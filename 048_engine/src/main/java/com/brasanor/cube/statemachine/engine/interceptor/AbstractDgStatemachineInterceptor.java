/*
 * Spring Statemachine interceptor that persists state changes keyed by a through id and also
 * serves as the persister that saves and restores machines. Before each state change,
 * preStateChange checks for a recorded guard error and asks the subclass whether the target state
 * must be saved. If it must, cisPreStateChange builds a machine context and passes it to write,
 * which hands the through id, state definition, future state and event to the subclass's
 * saveState. read does the reverse through queryStateByThroughId, and persist and restore delegate
 * to a DefaultStateMachinePersister built on this object. Every exit from preStateChange either
 * commits or rolls back through CisTransactionManagerUtils.
 */
package com.brasanor.cube.statemachine.engine.interceptor;

import com.brasanor.cube.commons.exceptions.BizException;
import com.brasanor.cube.statemachine.engine.exception.CisStatemachineExceptionCode;
import com.brasanor.cube.statemachine.engine.transaction.CisTransactionManagerUtils;
import com.brasanor.cube.statemachine.engine.utils.CisActionContextUtils;
import com.brasanor.cube.statemachine.engine.vo.ThroughDtoDefine;
import com.brasanor.cube.statemachine.engine.vo.header.CisBaseOrderMessageHeaders;
import com.brasanor.cube.statemachine.engine.vo.result.DgStatemachineStateResult;
import com.brasanor.cube.utils.bean.CubeBeanUtils;

import java.util.Collection;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.messaging.Message;
import org.springframework.statemachine.StateContext;
import org.springframework.statemachine.StateMachine;
import org.springframework.statemachine.StateMachineContext;
import org.springframework.statemachine.persist.AbstractPersistingStateMachineInterceptor;
import org.springframework.statemachine.persist.DefaultStateMachinePersister;
import org.springframework.statemachine.persist.StateMachinePersister;
import org.springframework.statemachine.persist.StateMachineRuntimePersister;
import org.springframework.statemachine.state.State;
import org.springframework.statemachine.support.DefaultStateMachineContext;
import org.springframework.statemachine.support.StateMachineInterceptor;
import org.springframework.statemachine.transition.Transition;

/**
 * 状态机持久化拦截器抽象类
 */
public abstract class AbstractDgStatemachineInterceptor<S, E, T extends CisBaseOrderMessageHeaders<?, S, E, ?, THR>, THR extends ThroughDtoDefine>
        extends AbstractPersistingStateMachineInterceptor<S, E, T> implements StateMachineRuntimePersister<S, E, T>, StateMachinePersister<S, E, T> {
    private static final Logger logger = LoggerFactory.getLogger(AbstractDgStatemachineInterceptor.class);
    /**
     * Wraps this object as its own StateMachinePersist, so persist and restore end up calling this
     * class's write and read.
     */
    private DefaultStateMachinePersister<S, E, T> defaultStateMachinePersister = new DefaultStateMachinePersister<>(this);




    /**
     * Returns this same object, so the runtime persister registers it as the machine's
     * interceptor.
     */
    @Override
    public StateMachineInterceptor<S, E> getInterceptor() {
        logger.debug("StatemachineLogTrack JPA---getInterceptor");
        return this;
    }

    @Override
    public void write(StateMachineContext<S, E> context, T contextObj) throws Exception {
        logger.debug("StatemachineLogTrack JPA---write");
        // The through id is the key that saveState and queryStateByThroughId work with; read looks
        // it up under the same header name.
        Long throughId = contextObj.getBizHeaderByClass("EVENT_MESSAGE_HEADER_VO_THOUGH_ID", Long.class);
        // A missing through DTO gives a null state definition instead of an exception;
        // context.getState() is the state being entered and is passed as futureState.
        saveState(throughId, Optional.ofNullable(contextObj.getThroughDto()).map(ThroughDtoDefine::getStateDefine).orElse(null), context.getState(), contextObj.getEvent(), contextObj);
    }


    @Override
    public StateMachineContext<S, E> read(T contextObj) throws Exception {
        logger.debug("StatemachineLogTrack JPA---read");

        Long throughId = contextObj.getBizHeaderByClass("EVENT_MESSAGE_HEADER_VO_THOUGH_ID", Long.class);
        // The subclass lookup must return a non-null result, because the next two lines
        // dereference it without a check.
        DgStatemachineStateResult<S, E, THR> dgStatemachineStateResult = queryStateByThroughId(throughId, contextObj);
        // Copies bean properties between the header's through DTO and the one loaded with the
        // stored state, so both objects share the same through values after a read.
        CubeBeanUtils.copyProperties(contextObj.getThroughDto(), dgStatemachineStateResult.getThroughDto());
        // Only the state and a machine id are restored, while the event, headers, extended state
        // and history are null; the id is the through id as text, so a null id becomes "null".
        return new DefaultStateMachineContext<>(dgStatemachineStateResult.getState(), null, null, null, null, String.valueOf(throughId));
    }

    @Override
    public Message<E> preEvent(Message<E> message, StateMachine<S, E> stateMachine) {
        logger.debug("StatemachineLogTrack JPA-interceptor---preEvent-" + message.getPayload());
        return message;
    }

    /**
     * Final, so every subclass keeps this commit/rollback order and customizes only through
     * checkNeedSaveState and cisPreStateChange.
     */
    @Override
    public final void preStateChange(State<S, E> state, Message<E> message, Transition<S, E> transition, StateMachine<S, E> stateMachine, StateMachine<S, E> rootStateMachine) {
        logger.info("StatemachineLogTrack JPA-interceptor---preStateChange---" + state);
        Throwable throwable = null;
        try {
            //检测Guard异常，如果有异常，则抛出异常，终止处理
            CisActionContextUtils.checkGuardError(CisActionContextUtils.getMessageHeaderVoByMessageHeaders(message.getHeaders(), CisBaseOrderMessageHeaders.class));
            // When no save is needed, the transaction is committed here and the state change goes
            // ahead with no write.
            if (!checkNeedSaveState(state, message, transition, stateMachine, rootStateMachine)) {
                logger.info("StatemachineLogTrack JPA-interceptor---preStateChange---not need save:" + state);
                CisTransactionManagerUtils.actionTransactionCommit();
                return;
            }
        } catch (Throwable e) {
            throwable = e;
            logger.error(e.getMessage(), e);
            // Any failure in this phase, including a BizException from the guard check, is logged
            // and wrapped by buildBusinessRuntimeException; the finally block then rolls back.
            throw CisStatemachineExceptionCode.buildBusinessRuntimeException(e);
        } finally {
            // throwable is set only in the catch, so the early-return path, which has already
            // committed, is not rolled back.
            if (throwable != null) {
                CisTransactionManagerUtils.actionTransactionRollback();
            }
        }
        try {
            // Reached only when the state must be saved; the write and the commit share this try,
            // so a failure in either leads to rollback.
            cisPreStateChange(state, message, transition, stateMachine, rootStateMachine);
            CisTransactionManagerUtils.actionTransactionCommit();
        } catch (BizException bizException) {
            // Business exceptions are rethrown unchanged after rollback, unlike other throwables,
            // which are wrapped below.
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
     * 预留状态改变前置方法，默认构建状态机上下文并写入
     *
     * @throws Exception
     */
    public void cisPreStateChange(State<S, E> state, Message<E> message, Transition<S, E> transition, StateMachine<S, E> stateMachine, StateMachine<S, E> rootStateMachine) throws Exception {
        // buildStateMachineContext comes from the Spring base interceptor; the header VO is taken
        // from the message headers and becomes the write target, so the message must carry it.
        StateMachineContext<S, E> stateMachineContext = buildStateMachineContext(stateMachine, rootStateMachine, state, message);
        T cisBaseOrderMessageHeaders = CisActionContextUtils.getMessageHeaderVoByMessageHeaders(message.getHeaders());
        write(stateMachineContext, cisBaseOrderMessageHeaders);
    }

    public boolean checkNeedSaveState(State<S, E> state, Message<E> message, Transition<S, E> transition, StateMachine<S, E> stateMachine, StateMachine<S, E> rootStateMachine) throws Exception {
        S st = null;
        // For a submachine state the innermost id decides, e.g. ids [ORDER, PAYING] gives PAYING;
        // a plain state uses its own id.
        if (state.isSubmachineState()) {
            st = getDeepState(state);
        } else {
            st = state.getId();
        }
        return checkNeedSaveState(st);
    }

    private S getDeepState(State<S, E> state) {
        Collection<S> ids = state.getIds();
        S[] deepIds = (S[]) ids.toArray();
        // Takes the last id in the collection's iteration order; an empty collection would throw
        // ArrayIndexOutOfBoundsException.
        return deepIds[deepIds.length - 1];
    }

    @Override
    public StateContext<S, E> postTransition(StateContext<S, E> stateContext) {
        logger.debug("StatemachineLogTrack JPA-interceptor---postTransition");
        return stateContext;
    }

    @Override
    public Exception stateMachineError(StateMachine<S, E> stateMachine, Exception exception) {
        logger.debug("StatemachineLogTrack JPA-interceptor---stateMachineError");
        return exception;
    }

    /**
     * Goes through Spring's default persister, which reads the machine context and writes it with
     * this class's write.
     */
    @Override
    public void persist(StateMachine<S, E> stateMachine, T storeObject) throws Exception {
        defaultStateMachinePersister.persist(stateMachine, storeObject);
    }

    @Override
    public StateMachine<S, E> restore(StateMachine<S, E> stateMachine, T storeObject) throws Exception {
        // Restoring uses this class's read, so the state comes from queryStateByThroughId.
        return defaultStateMachinePersister.restore(stateMachine, storeObject);
    }

    /**
     * 保存一个状态
     *
     * @param futureState 未来状态
     */
    public abstract void saveState(Long throughId, String stateDefine, S futureState, E task, T contextObj);

    /**
     * Must return the stored state and through DTO for the id, because read uses the result
     * without a null check.
     */
    public abstract DgStatemachineStateResult<S, E, THR> queryStateByThroughId(Long throughId, T contextObj);

    /**
     * 检测当前状态是否需要保存
     *
     * @param state 状态
     * @return 是否需要保存
     */
    public abstract boolean checkNeedSaveState(S state) throws Exception;

}
