package com.brasanor.cube.starter.lock;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brasanor.huieryun.lock.api.ILockService;
import com.brasanor.huieryun.lock.api.Mutex;
import com.brasanor.lang.BusinessRuntimeException;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.SpringBootConfiguration;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.test.context.SpringBootTest;

/**
 * The lock starter, loaded through its spring.factories, against the local Redis.
 */
@SpringBootTest(classes = CubeLockStarterTest.App.class, webEnvironment = SpringBootTest.WebEnvironment.NONE,
        properties = {
                "huieryun.service.lock.lockregistryvo.host=127.0.0.1",
                "huieryun.service.lock.lockregistryvo.port=6379"})
class CubeLockStarterTest {

    @SpringBootConfiguration
    @EnableAutoConfiguration
    static class App {
    }

    @Autowired
    private ILockService lockService;

    @Test
    void aSecondAcquirerWaitsFailsAndSucceedsOnceTheFirstUnlocks() {
        String key = "lock-test-" + UUID.randomUUID();
        // Wait time 0 with a 30-second lease, so a second acquirer holding a short wait cannot get
        // the key while the first holds it.
        Mutex first = lockService.lock(key, "boot-1", 0, 30, TimeUnit.SECONDS);
        assertEquals(key, first.getLockKey());
        assertEquals("boot-1", first.getLockAcquirer());

        long start = System.currentTimeMillis();
        // The lock is still held, so the second acquirer waits its 300 ms and then gets a
        // BusinessRuntimeException.
        assertThrows(BusinessRuntimeException.class,
                () -> lockService.lock(key, "boot-2", 300, 30, TimeUnit.MILLISECONDS));
        // Elapsed time of at least 300 ms shows the call really waited before giving up.
        assertTrue(System.currentTimeMillis() - start >= 300, "gave up before the wait time");

        // A null mutex is passed to show that unlock accepts it without throwing; only the next
        // call frees the key.
        lockService.unlock(null);
        lockService.unlock(first);
        Mutex second = lockService.lock(key, "boot-2", 0, 30, TimeUnit.SECONDS);
        assertEquals("boot-2", second.getLockAcquirer());
        lockService.unlock(second);
    }

    @Test
    void anExpiredLeaseFreesTheKey() {
        String key = "lock-test-" + UUID.randomUUID();
        // Not unlocked: the 200 ms lease must lapse by itself, and the second acquirer's 3000 ms
        // wait is long enough for that.
        lockService.lock(key, "boot-1", 0, 200, TimeUnit.MILLISECONDS);
        Mutex second = lockService.lock(key, "boot-2", 3000, 10000, TimeUnit.MILLISECONDS);
        assertEquals("boot-2", second.getLockAcquirer());
        lockService.unlock(second);
    }
}
