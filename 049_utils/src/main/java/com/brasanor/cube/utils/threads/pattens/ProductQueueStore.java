/*
 * A bounded ProductStore on an ArrayBlockingQueue with a default capacity of 10000. push skips an
 * item equal to one already queued and otherwise waits for space. pop waits for one item. pop(n)
 * waits only for the first item and then takes up to n-1 more that are already present.
 */
package com.brasanor.cube.utils.threads.pattens;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

public class ProductQueueStore<T> implements ProductStore<T>{
    private BlockingQueue<T> msgQueue ;

    public ProductQueueStore(int size){
        // size must be positive, or ArrayBlockingQueue throws IllegalArgumentException.
        msgQueue = new ArrayBlockingQueue<>(size);
    }

    public ProductQueueStore(){
        this(10000);
    }

    @Override
    public void push(T msg) throws InterruptedException {
        // 如果队列中已经有一个相同的，其实只要保持顺序，对于一个任务至少执行过一次就可以不必重复
        if(!msgQueue.contains(msg)){
            // Blocks until space frees up when the queue is at capacity.
            msgQueue.put(msg);
        }
    }

    @Override
    public T pop() throws InterruptedException {
        return msgQueue.take();
    }

    /**
     * 截取大部分，尽量不要在消息队列中切割拆分
     * @param n
     * @return
     * @throws InterruptedException
     */
    @Override
    public List<T> pop(int n) throws InterruptedException {
        // Example: n=5 with 3 items queued returns 3 items, and n<=1 returns exactly one; the call
        // waits only while the queue is empty.
        T prod = msgQueue.take();
        List<T> msgs = new ArrayList<>();
        msgs.add(prod);
        for(int i=1;i<n;i++){
            prod = msgQueue.poll();
            if(null==prod) break;
            msgs.add(prod);
        }
        return msgs;
    }

    @Override
    public boolean isFull() {
        // 没有空余才表示已满
        return msgQueue.remainingCapacity()==0;
    }
}
