/*
 * Runnable loop that asks a ProducerWorker for a batch and pushes each item into the shared
 * ProductStore. It runs until it is stopped, the worker is null, or the thread is interrupted.
 */
package com.brasanor.cube.utils.threads.pattens;

import java.util.List;

/**
 * 反复调用生产者，把产出放入仓库，直到停止
 */
public class ProducerThread<T> implements Runnable {

    private final ProductStore<T> store;
    private final ProducerWorker worker;
    private volatile boolean running = true;

    public ProducerThread(ProductStore<T> store, ProducerWorker worker) {
        this.store = store;
        this.worker = worker;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        // With a null worker the loop exits at once without producing anything.
        while (running && worker != null) {
            try {
                List<T> products = worker.doWork();
                if (products == null || products.isEmpty()) {
                    // A null or empty batch backs off 100 ms instead of spinning. The sleep also
                    // lets an interrupt end the loop.
                    Thread.sleep(100L);
                    continue;
                }
                for (T product : products) {
                    store.push(product);
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
