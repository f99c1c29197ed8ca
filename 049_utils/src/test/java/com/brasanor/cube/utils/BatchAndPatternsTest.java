/*
 * Tests batching, format checks and the producer-consumer pieces. They cover splitting a list into
 * fixed-size parts, StringMatcher's positive and negative cases, items from both a producer and
 * direct put reaching the consumer exactly once, and the queue store's duplicate and capacity
 * behaviour.
 */
package com.brasanor.cube.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brasanor.cube.utils.bean.StringMatcher;
import com.brasanor.cube.utils.threads.CommonThreadPool;
import com.brasanor.cube.utils.threads.pattens.ProdConsuPatten;
import com.brasanor.cube.utils.threads.pattens.ProductQueueStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

class BatchAndPatternsTest {

    @Test
    void batchOperationsHandsOnPartsOfTheGivenSize() {
        List<List<Integer>> parts = new ArrayList<>();
        // Five items with size 2 give parts of 2, 2 and 1. The last part is shorter, not padded.
        BatchOperationUtil.batchOperations(Arrays.asList(1, 2, 3, 4, 5), parts::add, 2);
        assertEquals(Arrays.asList(Arrays.asList(1, 2), Arrays.asList(3, 4), Arrays.asList(5)), parts);
    }

    @Test
    void stringMatcherRecognisesFormats() {
        assertTrue(StringMatcher.isMail("a.b@example.com"));
        assertFalse(StringMatcher.isMail("a.b@"));
        assertTrue(StringMatcher.isInteger("-12"));
        assertFalse(StringMatcher.isInteger("1.2"));
        assertTrue(StringMatcher.isIP4("127.0.0.1"));
        assertFalse(StringMatcher.isIP4("256.0.0.1"));
        assertTrue(StringMatcher.isURL("https://localhost/a?b=1"));
        assertTrue(StringMatcher.isMobile("13812345678"));
        assertFalse(StringMatcher.isMobile("1381234567"));
    }

    @Test
    void producedAndPutProductsReachTheConsumerOnceEach() throws InterruptedException {
        List<String> consumed = new CopyOnWriteArrayList<>();
        // Six counts: three items put directly plus three from the producer.
        CountDownLatch latch = new CountDownLatch(6);
        // The producer lambda hands over this single batch once through remove(0), then returns
        // null on every later call.
        List<List<String>> batches = new CopyOnWriteArrayList<>(Arrays.asList(Arrays.asList("p1", "p2", "p3")));
        ProdConsuPatten<String> pattern = new ProdConsuPatten<>(new CommonThreadPool(), new ProductQueueStore<>(),
                item -> { consumed.add(item); latch.countDown(); }, () -> batches.isEmpty() ? null : batches.remove(0));
        pattern.start();
        pattern.put("a");
        pattern.put("b");
        pattern.put("c");
        assertTrue(latch.await(5, TimeUnit.SECONDS), consumed.toString());
        pattern.stop();
        // The items are sorted before comparing because direct and produced items can arrive in
        // any order. Matching exactly six entries also shows that none was consumed twice.
        assertEquals(Arrays.asList("a", "b", "c", "p1", "p2", "p3"), consumed.stream().sorted().collect(java.util.stream.Collectors.toList()));
    }

    @Test
    void queueStoreSkipsDuplicatesAndReportsFull() throws InterruptedException {
        ProductQueueStore<String> store = new ProductQueueStore<>(2);
        store.push("x");
        // The repeated x is skipped, so the store of capacity 2 holds one item and is not full; y
        // then fills it.
        store.push("x");
        assertFalse(store.isFull());
        store.push("y");
        assertTrue(store.isFull());
        // pop(5) asks for up to five items and gets the two held, in the order they were pushed.
        assertEquals(Arrays.asList("x", "y"), store.pop(5));
    }
}
