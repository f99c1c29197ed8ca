/*
 * Callback that processes one item; ProdConsuPatten passes it to its consumer thread.
 */
package com.brasanor.cube.utils.threads.pattens;

public interface ConsumerWorker<T>{
    void doWork(T data);
}
