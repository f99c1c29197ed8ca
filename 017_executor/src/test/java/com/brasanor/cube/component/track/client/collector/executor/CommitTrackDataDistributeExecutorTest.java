/*
 * Feeds the commit collector a sequence of collected saves and modifications through
 * distributeData and checks what reaches the single receiver. That receiver only appends to a
 * list, which lets each test count deliveries and inspect the assembled TrackReceiveVo. Saves and
 * node modifications are kept by the executor, and a delivery happens on a node record's
 * modification in node mode or on the transaction's modification in transaction mode. Inside an
 * active database transaction, a finished record is published as an event instead, but only while
 * beforeCommitEnable is set. Kept data lives in the server context and is cleared after each test.
 */
package com.brasanor.cube.component.track.client.collector.executor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brasanor.cube.component.track.client.collector.executor.event.BeforeTrackDataEvent;
import com.brasanor.cube.component.track.client.collector.executor.receive.TrackDataReceiveExecutor;
import com.brasanor.cube.component.track.commons.constant.CollectExecutorMethodType;
import com.brasanor.cube.component.track.commons.utils.ServerContextUtils;
import com.brasanor.cube.component.track.commons.vo.TransactionBaseVo;
import com.brasanor.cube.component.track.commons.vo.TransactionNodeRecordVo;
import com.brasanor.cube.component.track.commons.vo.TransactionNodeVo;
import com.brasanor.cube.component.track.commons.vo.TransactionVo;
import com.brasanor.cube.component.track.commons.vo.collect.TrackReceiveVo;
import com.brasanor.cube.component.track.commons.vo.collect.TransactionCollectBaseVo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.test.util.ReflectionTestUtils;
import org.springframework.transaction.support.TransactionSynchronizationManager;

/** The commit collector outside a database transaction: what it assembles for its receivers, and when. */
class CommitTrackDataDistributeExecutorTest {

    /**
     * Every TrackReceiveVo handed to the receiver, in delivery order; an empty list means nothing
     * was shipped yet.
     */
    private final List<TrackReceiveVo> received = new ArrayList<>();

    /**
     * A plain instance with no container, so its collaborators are injected into private fields by
     * reflection in receiver() and in the last test.
     */
    private final CommitTrackDataDistributeExecutor executor = new CommitTrackDataDistributeExecutor();

    @BeforeEach
    void receiver() {
        // TrackDataReceiveExecutor takes a method reference here, so each call it receives appends
        // its TrackReceiveVo to received.
        TrackDataReceiveExecutor receiver = received::add;
        ReflectionTestUtils.setField(executor, "trackDataReceiveExecutorList", Collections.singletonList(receiver));
        // Node mode ships a node record when it is modified, and the transaction-mode test
        // switches this to "transaction" for its own run.
        ReflectionTestUtils.setField(executor, "assembleModel", "node");
    }

    @AfterEach
    void clearContext() {
        // The tests reuse ids such as transaction 1 and node 11, so data kept under this context
        // key would otherwise carry into the next test's assembly.
        ServerContextUtils.remove("transaction.track.commit.event");
    }

    @Test
    void aFinishedNodeRecordIsAssembledWithItsNodeAndTransactionOnly() {
        // Two transactions with a node and a record each, so the assertions can show that only
        // transaction 1's branch is picked up when record 111 finishes.
        collect(CollectExecutorMethodType.TT_SAVE_API, transaction(1L, 1));
        collect(CollectExecutorMethodType.TT_SAVE_API, transaction(2L, 1));
        collect(CollectExecutorMethodType.TN_SAVE_API, node(11L, 1L, 1));
        collect(CollectExecutorMethodType.TN_SAVE_API, node(21L, 2L, 1));
        TransactionNodeRecordVo saved = record(111L, 11L, 1);
        saved.setNodeApiMethodParams("[\"SO-1\"]");
        saved.getBizParams().put("apiBizNo", "SO-1");
        collect(CollectExecutorMethodType.TNR_SAVE_API, saved);
        collect(CollectExecutorMethodType.TNR_SAVE_API, record(211L, 21L, 1));
        collect(CollectExecutorMethodType.TN_MODIFY_API, node(11L, null, 4));
        assertTrue(received.isEmpty(), "saves and node changes are only kept");

        // A modification names only the record id 111 and no nodeId, so the executor must find
        // node 11 from the saved record.
        TransactionNodeRecordVo finished = record(111L, null, 4);
        finished.setNodeApiResponse("ok");
        finished.getBizResult().put("resultCode", "0");
        collect(CollectExecutorMethodType.TNR_MODIFY_API, finished);

        assertEquals(1, received.size());
        TrackReceiveVo vo = received.get(0);
        assertEquals(CollectExecutorMethodType.TNR_MODIFY_API, vo.getCollectExecutorMethodType());
        assertEquals(Long.valueOf(1L), vo.getCurrentTransactionVo().getId());
        assertEquals(Long.valueOf(11L), vo.getCurrentTransactionNodeVo().getId());
        assertEquals(Integer.valueOf(4), vo.getCurrentTransactionNodeVo().getNodeStatus(), "the later status wins");
        assertEquals(Long.valueOf(1L), vo.getCurrentTransactionNodeVo().getTransactionId(), "saved fields survive the change");
        TransactionNodeRecordVo record = vo.getCurrentTransactionNodeRecordVo();
        assertEquals(Long.valueOf(11L), record.getNodeId());
        assertEquals(Integer.valueOf(4), record.getNodeStatus());
        assertEquals("[\"SO-1\"]", record.getNodeApiMethodParams());
        assertEquals("ok", record.getNodeApiResponse());
        assertEquals("SO-1", record.getBizParams().get("apiBizNo"));
        assertEquals("0", record.getBizResult().get("resultCode"));
        // Both link lists hold only node 11 and record 111, leaving out node 21 and record 211 of
        // transaction 2.
        assertEquals(1, vo.getTrackLinkTransactionNodeVoList().size());
        assertEquals(1, vo.getTrackLinkTransactionNodeRecordVoList().size());
    }

    @Test
    void anErrorStaysAnErrorAndEachRecordIsShippedOnce() {
        collect(CollectExecutorMethodType.TT_SAVE_API, transaction(3L, 1));
        // Node 31 and its record are saved with status 2, and both modifications later carry 4.
        collect(CollectExecutorMethodType.TN_SAVE_API, node(31L, 3L, 2));
        collect(CollectExecutorMethodType.TNR_SAVE_API, record(311L, 31L, 2));
        collect(CollectExecutorMethodType.TN_MODIFY_API, node(31L, null, 4));
        collect(CollectExecutorMethodType.TNR_MODIFY_API, record(311L, null, 4));
        collect(CollectExecutorMethodType.TN_SAVE_API, node(32L, 3L, 1));
        collect(CollectExecutorMethodType.TNR_SAVE_API, record(321L, 32L, 1));
        collect(CollectExecutorMethodType.TNR_MODIFY_API, record(321L, null, 4));

        assertEquals(2, received.size());
        // Status 2 is kept on both the node and the record although each was modified to 4.
        assertEquals(Integer.valueOf(2), received.get(0).getCurrentTransactionNodeVo().getNodeStatus());
        assertEquals(Integer.valueOf(2), received.get(0).getCurrentTransactionNodeRecordVo().getNodeStatus());
        assertEquals(Long.valueOf(32L), received.get(1).getCurrentTransactionNodeVo().getId());
        // Records 311 and 321 belong to the same transaction, but only 321 is linked because 311
        // went out in the first delivery.
        assertEquals(1, received.get(1).getTrackLinkTransactionNodeRecordVoList().size(), "the first record was handed on already");
        assertEquals(Long.valueOf(3L), received.get(1).getCurrentTransactionVo().getId(), "the transaction stays for its later nodes");
    }

    @Test
    void inTransactionModeTheFinishedTransactionIsShipped() {
        // Overrides the "node" mode set in receiver() for this test only, because each test runs
        // on a new instance.
        ReflectionTestUtils.setField(executor, "assembleModel", "transaction");
        collect(CollectExecutorMethodType.TT_SAVE_API, transaction(1L, 1));
        collect(CollectExecutorMethodType.TN_SAVE_API, node(11L, 1L, 1));
        collect(CollectExecutorMethodType.TNR_SAVE_API, record(111L, 11L, 1));
        collect(CollectExecutorMethodType.TNR_MODIFY_API, record(111L, null, 4));
        assertTrue(received.isEmpty(), "a node record is not shipped on its own in this mode");

        // Only the transaction's own modification triggers the single delivery in this mode, and
        // the delivery carries the TT_MODIFY_API type.
        collect(CollectExecutorMethodType.TT_MODIFY_API, transaction(1L, 4));
        assertEquals(1, received.size());
        assertEquals(CollectExecutorMethodType.TT_MODIFY_API, received.get(0).getCollectExecutorMethodType());
        assertEquals(Integer.valueOf(4), received.get(0).getCurrentTransactionVo().getTransactionStatus());
    }

    @Test
    void inADatabaseTransactionAFinishedRecordIsPublishedForTheCommitUnlessThatIsSwitchedOff() {
        List<Object> published = new ArrayList<>();
        // ApplicationEventPublisher takes a method reference here, so each published event lands
        // in the published list.
        ReflectionTestUtils.setField(executor, "publisher", (ApplicationEventPublisher) published::add);
        ReflectionTestUtils.setField(executor, "beforeCommitEnable", true);
        // Marks the current thread as inside an actual transaction, which is what sends a finished
        // record to the publisher.
        TransactionSynchronizationManager.setActualTransactionActive(true);
        try {
            collect(CollectExecutorMethodType.TT_SAVE_API, transaction(4L, 1));
            collect(CollectExecutorMethodType.TN_SAVE_API, node(41L, 4L, 1));
            collect(CollectExecutorMethodType.TNR_SAVE_API, record(411L, 41L, 1));
            collect(CollectExecutorMethodType.TNR_MODIFY_API, record(411L, null, 4));
            assertTrue(published.size() == 1 && published.get(0) instanceof BeforeTrackDataEvent);

            // With the flag off, the second record's finish adds no event, so the count stays at
            // 1.
            ReflectionTestUtils.setField(executor, "beforeCommitEnable", false);
            collect(CollectExecutorMethodType.TN_SAVE_API, node(42L, 4L, 1));
            collect(CollectExecutorMethodType.TNR_SAVE_API, record(421L, 42L, 1));
            collect(CollectExecutorMethodType.TNR_MODIFY_API, record(421L, null, 4));
            assertEquals(1, published.size());
        } finally {
            // The flag is thread-bound, so it is reset even when an assertion fails, which stops
            // later tests on this thread from running as if inside a transaction.
            TransactionSynchronizationManager.setActualTransactionActive(false);
        }
    }

    /**
     * Wraps one piece of data with the method type it came from, the same shape distributeData
     * receives from the collectors.
     */
    private void collect(CollectExecutorMethodType type, TransactionBaseVo data) {
        TransactionCollectBaseVo vo = new TransactionCollectBaseVo();
        vo.setCollectExecutorMethodType(type);
        vo.setData(data);
        executor.distributeData(vo);
    }

    private static TransactionVo transaction(Long id, Integer status) {
        TransactionVo vo = new TransactionVo();
        vo.setId(id);
        vo.setTransactionStatus(status);
        return vo;
    }

    /**
     * A null transactionId or status is passed straight through, which is how the tests build a
     * modification that carries only changed fields.
     */
    private static TransactionNodeVo node(Long id, Long transactionId, Integer status) {
        TransactionNodeVo vo = new TransactionNodeVo();
        vo.setId(id);
        vo.setTransactionId(transactionId);
        vo.setNodeStatus(status);
        return vo;
    }

    private static TransactionNodeRecordVo record(Long id, Long nodeId, Integer status) {
        TransactionNodeRecordVo vo = new TransactionNodeRecordVo();
        vo.setId(id);
        vo.setNodeId(nodeId);
        vo.setNodeStatus(status);
        return vo;
    }
}
