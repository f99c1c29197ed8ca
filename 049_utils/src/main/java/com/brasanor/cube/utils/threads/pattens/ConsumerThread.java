/*
 * Runnable loop that takes items one at a time from a ProductStore and passes each to a
 * ConsumerWorker. It runs until setRunning(false) is called or the thread is interrupted.
 */
package com.brasanor.cube.utils.threads.pattens;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 从仓库逐个取出产品交给消费者处理，直到停止
 */
public class ConsumerThread<T> implements Runnable {

    private static final Logger logger = LoggerFactory.getLogger(ConsumerThread.class);

    private final ProductStore<T> store;
    private final ConsumerWorker<T> worker;
    /**
     * The flag is volatile so a stop set from another thread is seen by the loop. It is only
     * checked before each pop, so a stop takes effect after the current item.
     */
    private volatile boolean running = true;

    public ConsumerThread(ProductStore<T> store, ConsumerWorker<T> worker) {
        this.store = store;
        this.worker = worker;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    @Override
    public void run() {
        while (running) {
            T prod;
            try {
                prod = store.pop();
            } catch (InterruptedException e) {
                // Restores the interrupt flag before leaving, so the code running this task can
                // still see the interrupt.
                Thread.currentThread().interrupt();
                return;
            }
            try {
                worker.doWork(prod);
            } catch (RuntimeException e) {
                logger.error("consume error", e);
            }
        }
    }
}
