/*
 * Wires one producer thread and one consumer thread around a shared ProductStore and runs both on
 * a CommonThreadPool. start and stop are synchronized and guarded by started, so repeated calls do
 * nothing. put pushes straight into the store, next to whatever the producer supplies.
 */
package com.brasanor.cube.utils.threads.pattens;

import com.brasanor.cube.utils.threads.CommonThreadPool;

public class ProdConsuPatten<T>  {
	ConsumerThread<T> consumer;
	ProducerThread<T> producer;
	ProductStore<T> store;
	CommonThreadPool pool;
	boolean started = false;
	
	public ProdConsuPatten(CommonThreadPool pool, ProductStore<T> store,ConsumerWorker<T> consumerWorker, ProducerWorker producerWorker) {
		producer = new ProducerThread<>(store, producerWorker);
		consumer = new ConsumerThread<>(store,consumerWorker);
		this.store=store;
		this.pool=pool;
	}
	
	/**
	 * Hands the producer and the consumer to the pool; a producer without worker ends at once.
	 */
	public synchronized void start(){
		if(!started) {
			pool.execute(producer);
			pool.execute(consumer);
			started=true;
		}
	}
	
	public synchronized void  stop() {
		if(started) {
			// stop only clears the two running flags and does not wait for the threads to finish.
			producer.setRunning(false);
			consumer.setRunning(false);
			started=false;
		}
	}
	
	public void put(T prod) throws InterruptedException {
		// Blocks whenever the store's push blocks, as ProductQueueStore does when it is full.
		store.push(prod);
	}
	
}
