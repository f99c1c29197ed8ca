/*
 * Shared fixed-size pool for background tasks, sized to the processor count but never below two
 * threads. Every thread is a daemon, so queued or running work does not keep the JVM from exiting.
 * Callers hand work in through submit, and results or thrown exceptions come back through the
 * returned Future.
 */
package com.brasanor.cube.biz.commons.utils;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * 公共线程池，线程为守护线程
 */
public final class ExecutorUtils {

    /**
     * Example: on a one-core host availableProcessors() is 1, so Math.max gives 2 threads; all
     * threads share the same name.
     */
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(
            Math.max(2, Runtime.getRuntime().availableProcessors()), runnable -> {
                Thread thread = new Thread(runnable, "biz-commons-executor");
                thread.setDaemon(true);
                return thread;
            });

    private ExecutorUtils() {
    }

    public static <T> Future<T> submit(Callable<T> task) {
        return EXECUTOR.submit(task);
    }
}
