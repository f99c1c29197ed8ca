/*
 * Feeds a collection to the action in consecutive batches of at most size items; 5 items with size
 * 2 give batches 2, 2, 1.
 */
package com.brasanor.cube.utils;

import com.google.common.collect.Lists;

import java.util.Collection;
import java.util.List;
import java.util.function.Consumer;

public class BatchOperationUtil {
    private BatchOperationUtil() {
    }

    public static <T> void batchOperations(Collection<T> data, Consumer<? super List<T>> action, int size) {
        List<List<T>> batchIds = Lists.partition(Lists.newLinkedList(data), size);
        batchIds.forEach(action);
    }
}
