/*
 * Callback that returns a batch of items for the producer thread to supply.
 */
package com.brasanor.cube.utils.threads.pattens;

import java.util.List;

public interface ProducerWorker<T> {
    List<T> doWork();
}
