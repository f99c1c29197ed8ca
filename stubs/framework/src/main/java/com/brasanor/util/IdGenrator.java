/*
 * Stand-in for the maker's id generator (com.brasanor.util.IdGenrator): snowflake-style ids,
 * 41 bits of milliseconds, 10 bits of worker and 12 bits of sequence.
 */
package com.brasanor.util;

public final class IdGenrator {

    private static final long EPOCH = 1609459200000L;
    private static long lastMillis = -1L;
    private static long sequence;

    private static final Long WORKER_ID = workerId();

    private IdGenrator() {
    }

    private static Long workerId() {
        String configured = System.getProperty("brasanor.id.worker");
        if (configured != null) {
            return Long.valueOf(configured) & 0x3FF;
        }
        return (long) (java.lang.management.ManagementFactory.getRuntimeMXBean().getName().hashCode() & 0x3FF);
    }

    public static Long getWorkerId() {
        return WORKER_ID;
    }

    public static synchronized Long nextId(Long workerId, Long tenantId) {
        long now = System.currentTimeMillis();
        if (now == lastMillis) {
            sequence = (sequence + 1) & 0xFFF;
            if (sequence == 0) {
                while (now <= lastMillis) {
                    now = System.currentTimeMillis();
                }
            }
        } else {
            sequence = 0;
        }
        lastMillis = now;
        long worker = workerId == null ? 0L : workerId & 0x3FF;
        return ((now - EPOCH) << 22) | (worker << 12) | sequence;
    }

    public static Long getDistributedId() {
        return nextId(getWorkerId(), null);
    }
}
