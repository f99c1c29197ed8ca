/*
 * Runs a single poll of TrackRetrySignalScheduled.trackRetrySignal against mocks and records what
 * it writes. The cache mocks are backed by a HashMap, so setnx acts as a set-if-absent lock
 * returning 1 or 0. Every status the poll sends to the retry-log API is appended to statuses. The
 * query API returns a single log, id 5 for node record 50, for module "shop". This lets each test
 * check whether the executor ran, which statuses were written, and whether the lock key
 * TRACK_RETRY_SIGNAL_LOCK50 was left or removed.
 */
package com.brasanor.cube.component.track.retry.scheduled;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.doThrow;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.brasanor.cube.center.track.api.ITransactionRetryLogApi;
import com.brasanor.cube.center.track.api.dto.request.TransactionRetryLogReqDto;
import com.brasanor.cube.center.track.api.dto.response.TransactionRetryLogRespDto;
import com.brasanor.cube.center.track.api.query.ITransactionRetryLogQueryApi;
import com.brasanor.cube.component.track.retry.executor.TrackRetryExecutor;
import com.brasanor.huieryun.cache.api.ICacheService;
import com.brasanor.rest.RestResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.test.util.ReflectionTestUtils;

/** How one poll changes the status of a retry log: the lock decides who retries, the retry decides the end. */
class TrackRetrySignalScheduledTest {

    /**
     * Stands in for the shared cache, and the tests inspect it to see whether the poll took and
     * released its lock.
     */
    private final Map<String, String> cache = new HashMap<>();
    private final List<Integer> statuses = new ArrayList<>();
    private final ICacheService cacheService = mock(ICacheService.class);
    private final TrackRetryExecutor retryExecutor = mock(TrackRetryExecutor.class);
    private final ITransactionRetryLogQueryApi queryApi = mock(ITransactionRetryLogQueryApi.class);
    private final ITransactionRetryLogApi logApi = mock(ITransactionRetryLogApi.class);
    private final TrackRetrySignalScheduled scheduled = new TrackRetrySignalScheduled();

    @BeforeEach
    void wire() {
        // Returns 1 only when the key was absent and is now stored, and 0 when another value
        // already holds it, like a set-if-absent command.
        when(cacheService.setnx(anyString(), anyString())).thenAnswer(call -> cache.putIfAbsent(call.getArgument(0), call.getArgument(1)) == null ? 1L : 0L);
        when(cacheService.getCache(anyString(), eq(String.class))).thenAnswer(call -> cache.get(call.<String>getArgument(0)));
        doAnswer(call -> cache.remove(call.<String>getArgument(0))).when(cacheService).delCache(anyString());
        // Keeps each written retry status in order, so the tests can compare the whole sequence
        // with one list.
        when(logApi.modifyTransactionRetryLog(any())).thenAnswer(call -> {
            statuses.add(call.<TransactionRetryLogReqDto>getArgument(0).getRetryStatus());
            return RestResponse.VOID;
        });
        TransactionRetryLogRespDto log = new TransactionRetryLogRespDto();
        log.setId(5L);
        log.setNodeRecordId(50L);
        // A single log whose nodeRecordId 50 forms the lock key "TRACK_RETRY_SIGNAL_LOCK" + 50 and
        // is the id handed to executeRetry.
        when(queryApi.queryByApplicationName("shop")).thenReturn(new RestResponse<>(Collections.singletonList(log)));
        ReflectionTestUtils.setField(scheduled, "cacheService", cacheService);
        ReflectionTestUtils.setField(scheduled, "trackRetryExecutor", retryExecutor);
        ReflectionTestUtils.setField(scheduled, "transactionRetryLogQueryApiImpl", queryApi);
        ReflectionTestUtils.setField(scheduled, "transactionRetryLogApiImpl", logApi);
        ReflectionTestUtils.setField(scheduled, "moduleName", "shop");
    }

    @Test
    void aRecordLockedElsewhereIsLeftForTheNextPoll() {
        // Pre-holds the lock with another value, so setnx returns 0 for this poll.
        cache.put("TRACK_RETRY_SIGNAL_LOCK50", "other-instance");
        scheduled.trackRetrySignal();
        verify(retryExecutor, never()).executeRetry(any());
        assertEquals(Collections.emptyList(), statuses);
        // The poll must not delete a lock it did not take, so the other instance's value is still
        // there.
        assertEquals("other-instance", cache.get("TRACK_RETRY_SIGNAL_LOCK50"));
    }

    @Test
    void aFailedRetryStaysExecutingAndFreesTheLock() {
        // Only id 50 fails, and the exception is expected to stay inside the poll, since the call
        // returns normally.
        doThrow(new IllegalStateException("no bean")).when(retryExecutor).executeRetry(50L);
        scheduled.trackRetrySignal();
        // Exactly one status, 2, is written before the retry, and no further status follows the
        // failure.
        assertEquals(Collections.singletonList(2), statuses);
        // The empty map shows the lock key was removed after the failed retry.
        assertEquals(Collections.emptyMap(), cache);
    }

    @Test
    void aFailedStatusUpdateFreesTheLock() {
        // The status update throws before any retry, and the never() check shows that executeRetry
        // is not reached once it fails.
        doThrow(new IllegalStateException("center down")).when(logApi).modifyTransactionRetryLog(any());
        scheduled.trackRetrySignal();
        verify(retryExecutor, never()).executeRetry(any());
        assertEquals(Collections.emptyMap(), cache);
    }
}
