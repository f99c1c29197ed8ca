/*
 * Keeps one programmatic JDBC transaction per thread for state machine work.
 * actionTransactionBefore opens it and stores its status in a thread-local, and
 * actionTransactionCommit or actionTransactionRollback later finish it and clear that
 * thread-local. The calls must run in that order on the same thread, since the status is visible
 * only to the thread that opened it. The DataSourceTransactionManager is fetched from the Spring
 * context on first use and then cached in a static field. Commit and rollback return quietly on a
 * missing or already completed transaction instead of failing.
 */
package com.brasanor.cube.statemachine.engine.transaction;

import com.brasanor.util.SpringBeanUtil;

import java.util.Objects;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.NamedThreadLocal;
import org.springframework.jdbc.datasource.DataSourceTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.DefaultTransactionDefinition;
import org.springframework.transaction.support.TransactionSynchronizationManager;

public class CisTransactionManagerUtils {

    private final static Logger logger = LoggerFactory.getLogger(CisTransactionManagerUtils.class);

    /**
     * Set by actionTransactionBefore and cleared once commit or rollback finishes the transaction;
     * while it is set, further opens reuse it.
     */
    public final static ThreadLocal<TransactionStatus> TRANSACTION_STATUS_THREAD_LOCAL_RUNNING = new NamedThreadLocal<>("CisTransactionStatusRunning");

    private static DataSourceTransactionManager dataSourceTransactionManager;

    public static void actionTransactionBefore() {
        logger.info("StatemachineLogTrack transaction-开启事务");
        // A bound status means an earlier step already opened the transaction, so this call joins
        // it instead of nesting a new one. Only the first opener's status is stored.
        if (TRANSACTION_STATUS_THREAD_LOCAL_RUNNING.get() != null) {
            logger.info("StatemachineLogTrack transaction-沿用事务");
            return;
        }
        DefaultTransactionDefinition defaultTransactionDefinition = new DefaultTransactionDefinition();
        // REQUIRES_NEW suspends any surrounding Spring transaction, so this one commits or rolls
        // back independently of the caller's. Its isolation level is copied from the surrounding
        // transaction when one is set, otherwise the default is used.
        defaultTransactionDefinition.setPropagationBehavior(DefaultTransactionDefinition.PROPAGATION_REQUIRES_NEW);
        defaultTransactionDefinition.setIsolationLevel(Optional.ofNullable(TransactionSynchronizationManager.getCurrentTransactionIsolationLevel()).orElseGet(() -> DefaultTransactionDefinition.ISOLATION_DEFAULT));
        TransactionStatus transactionStatus = initAndGetDataSourceTransactionManager().getTransaction(defaultTransactionDefinition);
        TRANSACTION_STATUS_THREAD_LOCAL_RUNNING.set(transactionStatus);
    }

    private static DataSourceTransactionManager initAndGetDataSourceTransactionManager() {
        if (dataSourceTransactionManager == null) {
            dataSourceTransactionManager = SpringBeanUtil.getBean(DataSourceTransactionManager.class);
        }
        return dataSourceTransactionManager;
    }

    public static void actionTransactionCommit() {
        actionTransactionCommit(false);
    }

    public static void actionTransactionCommit(boolean hadTransaction) {
        TransactionStatus transactionStatus = TRANSACTION_STATUS_THREAD_LOCAL_RUNNING.get();
        // With hadTransaction false, a missing status is a silent no-op, as when a listener
        // commits after a transition that opened nothing. With true, its absence is logged with a
        // stack trace but still not thrown.
        if (!hadTransaction && Objects.isNull(transactionStatus)) {
            return;
        }

        if (Objects.isNull(transactionStatus)) {
            logger.error("StatemachineLogTrack transactionError transaction-需提交事务为空，请检查配置流程", new RuntimeException("需提交事务为空，请检查配置流程"));
            return;
        }

        logger.info("StatemachineLogTrack transaction-提交");
        try {
            // A rollback-only status, for example one marked by a caught inner failure, is rolled
            // back instead of committed. A status that is already completed is left alone.
            if (transactionStatus.isRollbackOnly()) {
                logger.error("StatemachineLogTrack transactionError transaction-提交-只回滚", new RuntimeException("当前事务只允许回滚，原因可能：子事务异常被捕获，请检查调用链路"));
                initAndGetDataSourceTransactionManager().rollback(transactionStatus);
            } else if(transactionStatus.isCompleted()){
                logger.info("StatemachineLogTrack transaction-提交-事务已完成-无需再提交");
            } else {
                initAndGetDataSourceTransactionManager().commit(transactionStatus);
            }
        } catch (Exception e) {
            // Only a completed transaction is unbound on failure; one still open stays in the
            // thread-local, so a following actionTransactionRollback can still reach it.
            if(transactionStatus.isCompleted()){
                TRANSACTION_STATUS_THREAD_LOCAL_RUNNING.remove();
            }
            throw e;
        }

        // Clearing after success lets the next actionTransactionBefore on this thread open a fresh
        // transaction instead of reusing a finished one.
        TRANSACTION_STATUS_THREAD_LOCAL_RUNNING.remove();
    }

    public static void actionTransactionRollback() {
        actionTransactionRollback(false);
    }

    public static void actionTransactionRollback(boolean hadTransaction) {
        TransactionStatus transactionStatus = TRANSACTION_STATUS_THREAD_LOCAL_RUNNING.get();
        if (!hadTransaction && Objects.isNull(transactionStatus)) {
            return;
        }

        if (Objects.isNull(transactionStatus)) {
            logger.error("StatemachineLogTrack transactionError transaction-需提交事务为空，请检查配置流程", new RuntimeException("需提交事务为空，请检查配置流程"));
            return;
        }

        logger.info("StatemachineLogTrack transaction-回滚事务");
        try {
            // The transaction manager rejects rollback of a completed status, so that case is only
            // logged.
            if(!transactionStatus.isCompleted()){
                initAndGetDataSourceTransactionManager().rollback(transactionStatus);
            } else{
                logger.info("StatemachineLogTrack transaction-事务已完成-无法回滚");
            }
        } catch (Exception e) {
            if(transactionStatus.isCompleted()){
                TRANSACTION_STATUS_THREAD_LOCAL_RUNNING.remove();
            }
            throw e;
        }

        TRANSACTION_STATUS_THREAD_LOCAL_RUNNING.remove();
    }

    /**
     * True while a status opened by actionTransactionBefore is still bound to the current thread.
     */
    public static boolean checkHadTransaction() {
        return TRANSACTION_STATUS_THREAD_LOCAL_RUNNING.get() != null;
    }
}
