/*
 * Storage contract between producer and consumer threads; the methods throw InterruptedException
 * so implementations may block.
 */
package com.brasanor.cube.utils.threads.pattens;

import java.util.List;

public interface ProductStore<T> {
    void push(T prod) throws InterruptedException;
    T pop() throws InterruptedException;
    /**
     * pop可以批量弹出一批数据
     * @return
     */
    List<T> pop(int n) throws InterruptedException;

    boolean isFull();
}
