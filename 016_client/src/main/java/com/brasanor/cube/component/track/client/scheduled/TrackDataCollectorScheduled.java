/*
 * Every ten seconds, drains queued tracking data and forwards each item to the matching register
 * service or the Zipkin API. collectData polls TrackDataCollector once per
 * CollectExecutorMethodType, in code order, taking up to the configured count for each type.
 * transferTrackDataSchedule first retries earlier failures, then keeps polling and dispatching
 * until a poll returns nothing. Items whose dispatch throws are gathered in TMP_FAIL_LIST and
 * merged into FAIL_LIST, which the next run retries. tryLock on an instance lock makes an
 * overlapping run skip instead of waiting.
 */
package com.brasanor.cube.component.track.client.scheduled;

import com.brasanor.cube.component.track.client.collector.TrackDataCollector;
import com.brasanor.cube.component.track.client.config.TransactionTrackClientConfigVo;
import com.brasanor.cube.component.track.commons.constant.CollectExecutorMethodType;
import com.brasanor.cube.component.track.commons.vo.TransactionBaseVo;
import com.brasanor.cube.component.track.commons.vo.TransactionNodeRecordVo;
import com.brasanor.cube.component.track.commons.vo.TransactionNodeVo;
import com.brasanor.cube.component.track.commons.vo.TransactionVo;
import com.brasanor.cube.component.track.commons.vo.collect.TransactionCollectBaseVo;
import com.brasanor.cube.module.track.service.ITransactionNodeRecordOptService;
import com.brasanor.cube.module.track.service.ITransactionNodeRegisterService;
import com.brasanor.cube.module.track.service.ITransactionRegisterService;
import com.brasanor.cube.component.track.client.vo.ZipKinSpanVo;
import com.brasanor.cube.component.track.client.zipkin.api.ZipkinApi;
import com.google.common.collect.Lists;

import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

/**
 * 跟踪数据收集器
 * <p>
 * 业务节点之间的链路数据传输
 *
 */
@Component
public class TrackDataCollectorScheduled {
    private static Logger logger = LoggerFactory.getLogger(TrackDataCollectorScheduled.class);
    /**
     * This retry queue persists across runs. It is read and changed only inside the locked section
     * of transferTrackDataSchedule, and an item stays in it until a retry succeeds, with no limit
     * on attempts or size.
     */
    private static List<TransactionCollectBaseVo> FAIL_LIST = new LinkedList<>();
    /**
     * Failures are gathered here, not in FAIL_LIST, because FAIL_LIST is being iterated during the
     * retry pass and adding to it would throw ConcurrentModificationException.
     */
    private static List<TransactionCollectBaseVo> TMP_FAIL_LIST = new LinkedList<>();
    @Resource
    private TransactionTrackClientConfigVo transactionTrackConfigVo;
    @Resource
    private TrackDataCollector trackDataCollector;
    @Resource
    private ITransactionRegisterService transactionRegisterService;
    @Resource
    private ITransactionNodeRegisterService transactionNodeRegisterService;
    @Resource
    private ITransactionNodeRecordOptService transactionNodeRecordOptService;
    @Resource
    private ZipkinApi zipkinApi;
    private ReentrantLock lock = new ReentrantLock();

    /**
     * 每10秒触发一次
     */
    @Scheduled(cron = "0/10 * * * * ?")
    public void transferTrackDataSchedule() {
        logger.debug("【transferTrackDataSchedule】开始收集事务跟踪链路数据");
        // Records whether tryLock succeeded, so the outer finally unlocks only a lock this call
        // holds; unlocking without holding it throws IllegalMonitorStateException.
        boolean lockFlag = false;
        try {
            if (!lock.tryLock()) {
                logger.debug("【transferTrackDataSchedule】有任务执行中，暂不处理");
                return;
            }
            lockFlag = true;
            // This first batch is polled before the retry pass, but it is dispatched only after
            // every FAIL_LIST item has been tried.
            List<TransactionCollectBaseVo> baseVos = collectData();
            try {
                // 循环执行
                if (CollectionUtils.isNotEmpty(FAIL_LIST)) {
                    // For example, if FAIL_LIST holds 3 items and 1 fails again, that item goes to
                    // TMP_FAIL_LIST, FAIL_LIST is then cleared, and the finally block leaves
                    // FAIL_LIST with exactly that 1 item.
                    for (TransactionCollectBaseVo baseVo : FAIL_LIST) {
                        try {
                            executeTransferData(baseVo);
                        } catch (Throwable throwable) {
                            logger.debug(throwable.getMessage(), throwable);
                            TMP_FAIL_LIST.add(baseVo);
                        }
                    }
                    FAIL_LIST.clear();
                }
                // The loop ends only when collectData returns an empty list, so while producers
                // keep queuing data, one run keeps going and holds the lock.
                while (CollectionUtils.isNotEmpty(baseVos)) {
                    for (TransactionCollectBaseVo baseVo : baseVos) {
                        try {
                            executeTransferData(baseVo);
                        } catch (Throwable throwable) {
                            logger.debug(throwable.getMessage(), throwable);
                            TMP_FAIL_LIST.add(baseVo);
                        }
                    }
                    baseVos.clear();
                    baseVos = collectData();
                }
            } finally {
                // 合并未成功消息
                if (TMP_FAIL_LIST.size() > 0) {
                    FAIL_LIST.addAll(TMP_FAIL_LIST);
                    TMP_FAIL_LIST.clear();
                }
            }
        } catch (Throwable throwable) {
            // Any error is only logged at debug level; the next scheduled run starts normally.
            logger.debug(throwable.getMessage(), throwable);
        } finally {
            if (lockFlag) {
                lock.unlock();
            }
            logger.debug("【transferTrackDataSchedule】事务跟踪链路数据任务结束");
        }
    }

    /**
     * 数据处理
     */
    private void executeTransferData(TransactionCollectBaseVo transactionCollectBaseVo) {
        // A null wrapper or null payload is logged and dropped without throwing, so it never
        // enters the retry list.
        TransactionBaseVo transactionBaseVo = transactionCollectBaseVo == null ? null : transactionCollectBaseVo.getData();
        if (transactionBaseVo == null) {
            logger.debug("executeTransferData缺少必要参数");
            return;
        }
        // If getCollectExecutorMethodType() returns null, this switch throws NullPointerException,
        // which the caller treats as a failure and queues for retry.
        switch (transactionCollectBaseVo.getCollectExecutorMethodType()) {
            case TT_SAVE_API:
                registerTransaction(transactionBaseVo);
                break;
            case TT_MODIFY_API:
                modifyTransaction(transactionBaseVo);
                break;
            case TN_SAVE_API:
                registerTransactionNode(transactionBaseVo);
                break;
            case TN_MODIFY_API:
                modifyTransactionNode(transactionBaseVo);
                break;
            case TNR_SAVE_API:
                saveTransactionNodeRecord(transactionBaseVo);
                break;
            case TNR_MODIFY_API:
                modifyTransactionNodeRecord(transactionBaseVo);
                break;
            case ZIPKIN_POST_API:
                spansPost(transactionBaseVo);
                break;
            default:
                // Reached for any constant that has no case above; the item is logged and dropped,
                // not retried.
                logger.error("executeTransferData无效异步执行方法类型");
                break;
        }
    }

    /**
     * 收集数据
     */
    public List<TransactionCollectBaseVo> collectData() {
        List<TransactionCollectBaseVo> transactionBaseVos = Lists.newLinkedList();
        // Sorting by code fixes the polling order regardless of declaration order, so all items of
        // a lower-code type are appended before those of the next type.
        Arrays.stream(CollectExecutorMethodType.values()).sorted(Comparator.comparingInt(o -> o.code))
                .forEach(featureExecutorMethodType -> {
                    // Each type yields up to getTrackAsyncTransferCount items, so one batch holds
                    // at most that count times the number of types; for example, a count of 100
                    // with N types gives up to 100·N items.
                    List<TransactionCollectBaseVo> baseVos = trackDataCollector.pollTransactionBaseVo(featureExecutorMethodType, transactionTrackConfigVo.getTrackAsyncTransferCount());
                    if (CollectionUtils.isNotEmpty(baseVos)) {
                        transactionBaseVos.addAll(baseVos);
                    }
                });
        return transactionBaseVos;
    }

    /**
     * 注册事务
     */
    private void registerTransaction(TransactionBaseVo transactionBaseVo) {
        // A payload of the wrong class is logged and dropped without throwing, so it is not
        // retried; each dispatch method below follows this same rule.
        if (transactionBaseVo instanceof TransactionVo) {
            transactionRegisterService.registerTransaction((TransactionVo) transactionBaseVo);
        } else {
            logger.debug("transactionBaseVo类型转换错误{} to {}", transactionBaseVo.getClass(), TransactionVo.class);
        }
    }

    /**
     * 变更事务
     */
    private void modifyTransaction(TransactionBaseVo transactionBaseVo) {
        if (transactionBaseVo instanceof TransactionVo) {
            transactionRegisterService.modifyTransaction((TransactionVo) transactionBaseVo);
        } else {
            logger.debug("transactionBaseVo类型转换错误{} to {}", transactionBaseVo.getClass(), TransactionVo.class);
        }
    }

    /**
     * 变更事务节点
     */
    private void modifyTransactionNode(TransactionBaseVo transactionBaseVo) {
        if (transactionBaseVo instanceof TransactionNodeVo) {
            transactionNodeRegisterService.modifyTransactionNode((TransactionNodeVo) transactionBaseVo);
        } else {
            logger.debug("transactionBaseVo类型转换错误{} to {}", transactionBaseVo.getClass(), TransactionNodeVo.class);
        }
    }

    /**
     * 注册事务节点
     */
    private void registerTransactionNode(TransactionBaseVo transactionBaseVo) {
        if (transactionBaseVo instanceof TransactionNodeVo) {
            transactionNodeRegisterService.registerTransactionNode((TransactionNodeVo) transactionBaseVo);
        } else {
            logger.debug("transactionBaseVo类型转换错误{} to {}", transactionBaseVo.getClass(), TransactionNodeVo.class);
        }
    }

    /**
     * 变更事务节点调用记录
     */
    private void modifyTransactionNodeRecord(TransactionBaseVo transactionBaseVo) {
        if (transactionBaseVo instanceof TransactionNodeRecordVo) {
            transactionNodeRecordOptService.modifyTransactionNodeRecord((TransactionNodeRecordVo) transactionBaseVo);
        } else {
            logger.debug("transactionBaseVo类型转换错误{} to {}", transactionBaseVo.getClass(), TransactionNodeRecordVo.class);
        }
    }

    /**
     * 注册事务节点调用记录
     */
    private void saveTransactionNodeRecord(TransactionBaseVo transactionBaseVo) {
        if (transactionBaseVo instanceof TransactionNodeRecordVo) {
            transactionNodeRecordOptService.saveTransactionNodeRecord((TransactionNodeRecordVo) transactionBaseVo);
        } else {
            logger.debug("transactionBaseVo类型转换错误{} to {}", transactionBaseVo.getClass(), TransactionNodeRecordVo.class);
        }
    }

    /**
     * 注册zipkin数据
     */
    private void spansPost(TransactionBaseVo transactionBaseVo) {
        if (transactionBaseVo instanceof ZipKinSpanVo) {
            // Only the span list is posted; an exception from zipkinApi propagates to the caller
            // and puts the whole item on the retry list.
            zipkinApi.spansPost(((ZipKinSpanVo) transactionBaseVo).getSpans());
        } else {
            logger.debug("transactionBaseVo类型转换错误{} to {}", transactionBaseVo.getClass(), ZipKinSpanVo.class);
        }
    }
}
