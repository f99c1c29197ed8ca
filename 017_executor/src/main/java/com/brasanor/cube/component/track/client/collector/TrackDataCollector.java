/*
 * Fans each collected item out to every injected distribute executor. It also buffers items in
 * queues, one per collect method type, which are filled by featureCollect and drained in batches
 * by pollTransactionBaseVo. Queues are created lazily, so a type that was never collected has no
 * queue.
 */
package com.brasanor.cube.component.track.client.collector;

import com.brasanor.cube.component.track.client.collector.executor.TrackDataDistributeExecutor;
import com.brasanor.cube.component.track.commons.constant.CollectExecutorMethodType;
import com.brasanor.cube.component.track.commons.vo.collect.TrackCollectResultVo;
import com.brasanor.cube.component.track.commons.vo.collect.TransactionCollectBaseVo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import javax.annotation.Resource;

/**
 * <p> 事务追踪数据收集器 </p>
 * 收集的数据交给每个已配置的分发执行器；异步分发执行器将数据按收集方法类型暂存在本收集器的队列中，
 * 由定时任务分批取出同步
 */
public class TrackDataCollector implements ITrackDataCollector {

    /**
     * 按收集方法类型暂存的数据
     */
    private final Map<CollectExecutorMethodType, Queue<TransactionCollectBaseVo>> queueMap = new ConcurrentHashMap<>();

    /**
     * The injected list of every executor bean; collectAndDistribute loops over it in list order.
     */
    @Resource
    private List<TrackDataDistributeExecutor> trackDataDistributeExecutorList;

    @Override
    public TrackCollectResultVo collectAndDistribute(TransactionCollectBaseVo transactionCollectBaseVo) {
        // Stays null when the list is empty. With several executors each one runs, and only the
        // last one's result is returned.
        TrackCollectResultVo trackCollectResultVo = null;
        for (TrackDataDistributeExecutor trackDataDistributeExecutor : trackDataDistributeExecutorList) {
            trackCollectResultVo = trackDataDistributeExecutor.distributeData(transactionCollectBaseVo);
        }
        return trackCollectResultVo;
    }

    /**
     * 暂存数据，等待定时任务取出
     */
    public void featureCollect(TransactionCollectBaseVo transactionCollectBaseVo) {
        // computeIfAbsent on the concurrent map creates exactly one queue per type even under
        // concurrent first offers. Items of one type keep the order they were offered in.
        queueMap.computeIfAbsent(transactionCollectBaseVo.getCollectExecutorMethodType(), type -> new ConcurrentLinkedQueue<>())
                .offer(transactionCollectBaseVo);
    }

    /**
     * 按收集方法类型取出最多 count 条暂存数据
     */
    public List<TransactionCollectBaseVo> pollTransactionBaseVo(CollectExecutorMethodType collectExecutorMethodType, int count) {
        List<TransactionCollectBaseVo> result = new ArrayList<>();
        Queue<TransactionCollectBaseVo> queue = queueMap.get(collectExecutorMethodType);
        TransactionCollectBaseVo vo;
        // Stops at count items, at an empty queue, or when the type has no queue. A count of 0 or
        // less gives an empty list, and with 5 items queued a count of 3 leaves 2 for the next
        // poll.
        while (queue != null && result.size() < count && (vo = queue.poll()) != null) {
            result.add(vo);
        }
        return result;
    }
}
