/*
 * Wraps a cached thread pool that makes daemon threads on demand, so queued work does not keep the
 * JVM alive. Threads are named common-pool-<pool>-<thread>: the pool number comes from a counter
 * shared by all instances, and the thread number from each instance's own counter.
 */
package com.brasanor.cube.utils.threads;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 通用线程池：按需创建守护线程
 */
public class CommonThreadPool implements ThreadPool {

    private static final AtomicInteger POOL_SEQ = new AtomicInteger();

    private final ExecutorService executor;

    public CommonThreadPool() {
        int pool = POOL_SEQ.incrementAndGet();
        AtomicInteger threadSeq = new AtomicInteger();
        this.executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "common-pool-" + pool + "-" + threadSeq.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        });
    }

    @Override
    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
