/*
 * Buffers every reported track record in one TrackDataEvent kept in the server context, then
 * assembles and hands records to all injected TrackDataReceiveExecutor beans when a triggering
 * modify call arrives. The trigger is chosen by assembleModel: node mode reacts to TNR_MODIFY_API
 * and sends one node record with its node and transaction, while transaction mode reacts to
 * TT_MODIFY_API and sends the whole buffer. Inside an actual Spring transaction the assembled
 * event is published to the event bus and handled by the listener methods here at BEFORE_COMMIT or
 * AFTER_COMPLETION. Without a transaction it is delivered at once. Receivers always get a
 * TrackReceiveVo that merges all records sharing an id.
 */
package com.brasanor.cube.component.track.client.collector.executor;

import com.alibaba.fastjson.JSON;
import com.brasanor.cube.component.track.client.collector.executor.event.AfterTrackDataEvent;
import com.brasanor.cube.component.track.client.collector.executor.event.BeforeTrackDataEvent;
import com.brasanor.cube.component.track.client.collector.executor.event.TrackDataEvent;
import com.brasanor.cube.component.track.client.collector.executor.receive.TrackDataReceiveExecutor;
import com.brasanor.cube.component.track.commons.constant.CollectExecutorMethodType;
import com.brasanor.cube.component.track.commons.constant.TransactionStatusEnum;
import com.brasanor.cube.component.track.commons.exception.TransactionAssert;
import com.brasanor.cube.component.track.commons.exception.TransactionExceptionCode;
import com.brasanor.cube.component.track.commons.utils.ServerContextUtils;
import com.brasanor.cube.component.track.commons.vo.TransactionBaseVo;
import com.brasanor.cube.component.track.commons.vo.TransactionNodeRecordVo;
import com.brasanor.cube.component.track.commons.vo.TransactionNodeVo;
import com.brasanor.cube.component.track.commons.vo.TransactionVo;
import com.brasanor.cube.component.track.commons.vo.collect.TrackCollectResultVo;
import com.brasanor.cube.component.track.commons.vo.collect.TrackReceiveVo;
import com.brasanor.cube.component.track.commons.vo.collect.TransactionCollectBaseVo;
import com.brasanor.cube.utils.bean.CubeBeanUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Stream;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanWrapperImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.transaction.event.TransactionPhase;
import org.springframework.transaction.event.TransactionalEventListener;
import org.springframework.transaction.support.TransactionSynchronizationManager;

/**
 * <p> 事务收集数据分发执行器 -- 提交版本 </p>
 */
public class CommitTrackDataDistributeExecutor implements TrackDataDistributeExecutor {

    private static Logger logger = LoggerFactory.getLogger(CommitTrackDataDistributeExecutor.class);

    @Autowired
    private ApplicationEventPublisher publisher;

    /**
     * 数据接收服务接口实现 集合
     */
    @Resource
    private List<TrackDataReceiveExecutor> trackDataReceiveExecutorList;

    /**
     * 事务数据组装模式
     */
    @Value("${transaction.track.distribute.commit.assemble.model:node}")
    private String assembleModel;

    /**
     * 提交之前发送事件开关
     */
    @Value("${transaction.track.distribute.commit.before.enable:true}")
    private boolean beforeCommitEnable;

    /**
     * 提交之后发送事件开关
     */
    @Value("${transaction.track.distribute.commit.after.enable:false}")
    private boolean afterCommitEnable;

    /**
     * Appends the record to the shared buffer on every call, but only the two modify types can
     * start assembly and dispatch. The result always wraps the same data object, whatever happened
     * during dispatch.
     */
    @Override
    public <T extends TransactionCollectBaseVo> TrackCollectResultVo distributeData(T data) {
        TrackDataEvent trackDataEvent;
        // Calls that share a server context reuse the event stored under this key, so their
        // records pile up in one list. The first call creates and stores the event.
        if ((trackDataEvent = (TrackDataEvent) ServerContextUtils.get("transaction.track.commit.event")) == null) {
            trackDataEvent = new TrackDataEvent();
            ServerContextUtils.set("transaction.track.commit.event", trackDataEvent);
        }
        // The list is created lazily and attached to the event, so the add below changes the
        // buffer that later calls and assembly see.
        List<TransactionCollectBaseVo> transactionCollectBaseVoList = Optional.ofNullable(trackDataEvent.getCollectBaseVoConsumerList()).orElse(new LinkedList<>());
        if (trackDataEvent.getCollectBaseVoConsumerList() == null) {
            trackDataEvent.setCollectBaseVoConsumerList(transactionCollectBaseVoList);
        }
        // The record is added before assembly, so the triggering record is itself in the list that
        // assembly groups by id.
        transactionCollectBaseVoList.add(data);
        // 只有 TNR_MODIFY，以及 transaction 组装模式下的 TT_MODIFY 会触发事件组装与分发
        if (data.getCollectExecutorMethodType().equals(CollectExecutorMethodType.TNR_MODIFY_API)
                || (data.getCollectExecutorMethodType().equals(CollectExecutorMethodType.TT_MODIFY_API) && "transaction".equals(assembleModel))) {
            // Any failure in assembly, publishing or direct delivery is only logged, so a tracking
            // problem never reaches the caller.
            try {
                // 从上下文中取出本次收集的全部数据，与当前触发的数据一起组装成待分发的事件
                TrackDataEvent receiveEvent = assemblyTrackDataEvent(trackDataEvent, data);
                // A null assembly result becomes an exception here, and the catch logs it, so
                // nothing is sent. This happens, for example, with TNR_MODIFY_API in transaction
                // mode.
                TransactionAssert.notNull(receiveEvent, TransactionExceptionCode.NORMAL_EXCEPTION, "组装数据失败");
                // 如果在事务内部，交给事务事件监听器分发消费
                if (TransactionSynchronizationManager.isActualTransactionActive()) {
                    // 如果是出现异常数据则在事务结束后消费
                    if (checkFailOrErrorData(data)) {
                        // Error data is checked before beforeCommitEnable and goes to the
                        // AFTER_COMPLETION listener. That phase runs after both commit and
                        // rollback, so the data is still delivered when the failure rolls the
                        // transaction back.
                        publisher.publishEvent(buildAfterTrackDataEvent(receiveEvent));
                    } else if (beforeCommitEnable) {
                        // 此处发布数据不直接进行数据分发消费，而是交给 spring 事件总线
                        // 由监听器在本次事务提交之前进行消费处理
                        publisher.publishEvent(buildBeforeTrackDataEvent(receiveEvent));
                    }
                } else {
                    // 没有事务，方法执行完毕就立刻分发
                    handleMethodEndTrackDataEvent(receiveEvent);
                }
            } catch (Exception e) {
                logger.error(e.getMessage(), e);
            }
        }
        TrackCollectResultVo trackCollectResultVo = new TrackCollectResultVo();
        trackCollectResultVo.setData(data);
        return trackCollectResultVo;
    }

    /**
     * 不存在事务时，在方法结束后分发数据
     *
     * @param trackDataEvent
     */
    public void handleMethodEndTrackDataEvent(TrackDataEvent trackDataEvent) {
        // Delivers synchronously, and every receiver gets the same TrackReceiveVo instance. An
        // exception from one receiver ends the forEach, so the receivers after it are skipped, and
        // the catch logs it.
        try {
            logger.info("【接收到方法结束后的收集事件】beforeTrackDataEvent={}", JSON.toJSONString(trackDataEvent));
            TransactionAssert.notEmpty(trackDataReceiveExecutorList, TransactionExceptionCode.NORMAL_EXCEPTION, "未注入数据接收执行器");
            TrackReceiveVo trackReceiveVo = buildTrackReceiveVo(trackDataEvent);
            trackDataReceiveExecutorList.forEach(trackDataReceiveExecutor -> trackDataReceiveExecutor.receiveData(trackReceiveVo));
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
        }
    }

    /**
     * 事务提交之前关联系分发数据事件
     *
     * @param beforeTrackDataEvent
     */
    @TransactionalEventListener(phase = TransactionPhase.BEFORE_COMMIT, classes = BeforeTrackDataEvent.class)
    public void handleBeforeCommitTrackDataEvent(BeforeTrackDataEvent beforeTrackDataEvent) {
        // Runs inside the transaction just before it commits. Failures are caught here, so a
        // receiver error does not propagate into the commit.
        try {
            logger.info("【接收到提交事务前收集事件】beforeTrackDataEvent={}", JSON.toJSONString(beforeTrackDataEvent));
            TransactionAssert.notEmpty(trackDataReceiveExecutorList, TransactionExceptionCode.NORMAL_EXCEPTION, "未注入数据接收执行器");
            TrackReceiveVo trackReceiveVo = buildTrackReceiveVo(beforeTrackDataEvent);
            trackDataReceiveExecutorList.forEach(trackDataReceiveExecutor -> trackDataReceiveExecutor.receiveData(trackReceiveVo));
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
        }
    }

    /**
     * 事务结束之后关联系分发数据事件
     *
     * @param afterTrackDataEvent
     */
    @TransactionalEventListener(phase = TransactionPhase.AFTER_COMPLETION, classes = AfterTrackDataEvent.class)
    public void handleAfterCompletionTrackDataEvent(AfterTrackDataEvent afterTrackDataEvent) {
        // Runs once the transaction has finished, whether it committed or rolled back.
        try {
            logger.info("【接收到事务结束后收集事件】afterTrackDataEvent={}", JSON.toJSONString(afterTrackDataEvent));
            TransactionAssert.notEmpty(trackDataReceiveExecutorList, TransactionExceptionCode.NORMAL_EXCEPTION, "未注入数据接收执行器");
            TrackReceiveVo trackReceiveVo = buildTrackReceiveVo(afterTrackDataEvent);
            trackDataReceiveExecutorList.forEach(trackDataReceiveExecutor -> trackDataReceiveExecutor.receiveData(trackReceiveVo));
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
        }
    }

    /**
     * Copies references only, so the event shares its record list with the assembled event instead
     * of copying it.
     */
    private BeforeTrackDataEvent buildBeforeTrackDataEvent(TrackDataEvent trackDataEvent) {
        BeforeTrackDataEvent beforeTrackDataEvent = new BeforeTrackDataEvent();
        beforeTrackDataEvent.setNowData(trackDataEvent.getNowData());
        beforeTrackDataEvent.setCollectBaseVoConsumerList(trackDataEvent.getCollectBaseVoConsumerList());
        return beforeTrackDataEvent;
    }

    private AfterTrackDataEvent buildAfterTrackDataEvent(TrackDataEvent trackDataEvent) {
        AfterTrackDataEvent afterTrackDataEvent = new AfterTrackDataEvent();
        afterTrackDataEvent.setNowData(trackDataEvent.getNowData());
        afterTrackDataEvent.setCollectBaseVoConsumerList(trackDataEvent.getCollectBaseVoConsumerList());
        return afterTrackDataEvent;
    }

    /**
     * 事务收集数据组装，将相关联的数据在此处进行合并处理组装，组装基数为当前收集事务中的总数据
     *
     * @param trackDataEvent 当前收集事务中的总数据
     * @param nowData        当前触发组装的数据
     * @return
     */
    private TrackDataEvent assemblyTrackDataEvent(TrackDataEvent trackDataEvent, TransactionCollectBaseVo nowData) {
        // Only the two modify types may assemble, and each of them only under its own
        // assembleModel. A mismatched mode yields null, and the caller's assert then rejects it.
        TrackDataEvent resultEvent = null;
        switch (nowData.getCollectExecutorMethodType()) {
            // 入库类型都不允许触发数据组装事件
            case TT_SAVE_API:
            case TN_SAVE_API:
            case TN_MODIFY_API:
            case TNR_SAVE_API:
            case ZIPKIN_POST_API:
                logger.error("【错误触发类型】nowData={}", JSON.toJSONString(nowData));
                // Save and post types never start assembly, because distributeData filters them
                // out. Reaching this point means an unexpected call path.
                throw TransactionExceptionCode.NORMAL_EXCEPTION.buildBizException("错误触发类型");
            // TT_MODIFY_API（更新事务状态）仅在 transaction 组装模式下组装
            case TT_MODIFY_API:
                resultEvent = "transaction".equals(assembleModel) ? assemblyTransactionModifyTrackDataEvent(trackDataEvent, nowData) : null;
                break;
            // TNR_MODIFY_API（更新节点调用状态）仅在 node 组装模式下组装
            case TNR_MODIFY_API:
                resultEvent = "node".equals(assembleModel) ? assemblyTransactionNodeRecordModifyTrackDataEvent(trackDataEvent, nowData) : null;
                break;
            default:
                logger.error("【错误类型】nowData={}", JSON.toJSONString(nowData));
                throw TransactionExceptionCode.NORMAL_EXCEPTION.buildBizException("错误类型");
        }
        return resultEvent;
    }

    /**
     * Returns the shared context event itself, so the whole buffer is dispatched, including
     * records sent by earlier triggers, because nothing is removed from it here.
     */
    private TrackDataEvent assemblyTransactionModifyTrackDataEvent(TrackDataEvent trackDataEvent, TransactionCollectBaseVo nowData) {
        // 目前不进行数据过滤
        trackDataEvent.setNowData(nowData);
        return trackDataEvent;
    }

    /**
     * Follows ids from record to node to transaction. Example: a buffer holds T(id 1), N(id 10,
     * transactionId 1) and R(id 100, nodeId 10), with R saved and then modified. The groups are
     * {1:[T], 10:[N], 100:[Rsave, Rmodify]}, and the result is [Rsave, Rmodify, N, T]. Ids must
     * not collide across types, since grouping uses the id alone.
     */
    private TrackDataEvent assemblyTransactionNodeRecordModifyTrackDataEvent(TrackDataEvent trackDataEvent, TransactionCollectBaseVo nowData) {
        // 根据数据主键ID分组
        Map<Long, List<TransactionCollectBaseVo>> trackDataVoTypeMap = trackDataEvent.getCollectBaseVoConsumerList().stream()
                .collect(Collectors.groupingBy(vo -> vo.getData().getId()));
        // 初始化收集器
        List<TransactionCollectBaseVo> resultLst = new LinkedList<>();
        // 找到当前的节点调用记录对象
        List<TransactionCollectBaseVo> nodeRecordVoList = trackDataVoTypeMap.get(nowData.getData().getId());
        // distributeData added nowData before calling here, so this group normally contains at
        // least nowData itself.
        TransactionAssert.notEmpty(nodeRecordVoList, TransactionExceptionCode.NORMAL_EXCEPTION, "事件组装-节点调用vo为空");
        resultLst.addAll(nodeRecordVoList);
        // 找到关联的节点对象
        List<TransactionCollectBaseVo> nodeVoList = trackDataVoTypeMap.get(((TransactionNodeRecordVo) nodeRecordVoList.get(0).getData()).getNodeId());
        TransactionAssert.notEmpty(nodeVoList, TransactionExceptionCode.NORMAL_EXCEPTION, "事件组装-节点vo为空");
        resultLst.addAll(nodeVoList);
        // 找到关联的事务对象
        List<TransactionCollectBaseVo> transactionVoList = trackDataVoTypeMap.get(((TransactionNodeVo) nodeVoList.get(0).getData()).getTransactionId());
        TransactionAssert.notEmpty(transactionVoList, TransactionExceptionCode.NORMAL_EXCEPTION,"事件组装-事务vo为空");
        resultLst.addAll(transactionVoList);
        // 封装数据
        TrackDataEvent resultTrackDataEvent = new TrackDataEvent();
        resultTrackDataEvent.setNowData(nowData);
        resultTrackDataEvent.setCollectBaseVoConsumerList(resultLst);
        // 将已经组装好的节点调用和节点数据从原事务数据中删除
        trackDataEvent.getCollectBaseVoConsumerList().removeAll(nodeRecordVoList);
        trackDataEvent.getCollectBaseVoConsumerList().removeAll(nodeVoList);
        return resultTrackDataEvent;
    }

    /**
     * 判断 vo 是否是出错数据
     *
     * @param nowData
     * @return
     */
    private boolean checkFailOrErrorData(TransactionCollectBaseVo nowData) {
        // 事务错误
        if (CollectExecutorMethodType.TT_MODIFY_API.equals(nowData.getCollectExecutorMethodType())) {
            // A transaction counts as failed only when its status equals the T_ERROR code. A null
            // status is not an error.
            return Objects.equals(((TransactionVo)nowData.getData()).getTransactionStatus(), TransactionStatusEnum.T_ERROR.getCode());
        }
        // 节点调用错误
        if (CollectExecutorMethodType.TNR_MODIFY_API.equals(nowData.getCollectExecutorMethodType())) {
            return Objects.equals(((TransactionNodeRecordVo)nowData.getData()).getNodeStatus(), TransactionStatusEnum.T_ERROR.getCode());
        }
        // Types other than the two modify types never count as errors.
        return false;
    }

    /**
     * 组装接收请求对象
     *
     * @param trackDataEvent
     * @return
     */
    private TrackReceiveVo buildTrackReceiveVo(TrackDataEvent trackDataEvent) {
        // 通过数据主键ID进行分组合并
        Map<Long, List<TransactionCollectBaseVo>> trackDataVoTypeMap = trackDataEvent.getCollectBaseVoConsumerList().stream()
                .collect(Collectors.groupingBy(vo -> vo.getData().getId()));
        // voList gets one merged object per id, and transactionBaseVoMap indexes those same
        // objects by id for the lookups below. Both come from a HashMap walk, so their order is
        // not the buffer order.
        List<TransactionBaseVo> voList = new ArrayList<>();
        Map<Long, TransactionBaseVo> transactionBaseVoMap = new HashMap<>();
        trackDataVoTypeMap.forEach((k, v) -> {
            TransactionBaseVo transactionBaseVo = null;
            // The type of a merged object comes from the first entry of its group, so every entry
            // in a group must hold the same data type for the casts during merging.
            if (v.get(0).getData() instanceof TransactionVo) {
                transactionBaseVo = new TransactionVo();
            } else if (v.get(0).getData() instanceof TransactionNodeVo) {
                transactionBaseVo = new TransactionNodeVo();
            } else if (v.get(0).getData() instanceof TransactionNodeRecordVo) {
                transactionBaseVo = new TransactionNodeRecordVo();
            } else if (v.get(0).getData() instanceof TransactionNodeRecordVo) {
                transactionBaseVo = new TransactionNodeRecordVo();
            } else {
                throw TransactionExceptionCode.NORMAL_EXCEPTION.buildBizException("错误数据类型");
            }
            // Entries are merged in buffer order, so for the same id a later record's non-null
            // properties win over earlier ones, except where the merge rules say otherwise.
            for (TransactionCollectBaseVo vo : v) {
                mergeTransactionBaseVo(transactionBaseVo, vo.getData());
            }
            voList.add(transactionBaseVo);
            // kv 形式的数据也储存
            transactionBaseVoMap.put(transactionBaseVo.getId(), transactionBaseVo);
        });
        TrackReceiveVo trackReceiveVo = new TrackReceiveVo();
        // The receiver sees the type of the triggering call, not the type of each merged record.
        trackReceiveVo.setCollectExecutorMethodType(trackDataEvent.getNowData().getCollectExecutorMethodType());
        trackReceiveVo.setTrackLinkTransactionNodeRecordVoList(new ArrayList<>());
        trackReceiveVo.setTrackLinkTransactionNodeVoList(new ArrayList<>());
        voList.forEach(vo -> {
            // 找到事务数据
            if (vo instanceof TransactionVo) {
                // A transaction becomes the current one here only when the trigger is that
                // transaction itself, as in transaction mode.
                if (Objects.equals(trackDataEvent.getNowData().getData().getId(), vo.getId())) {
                    trackReceiveVo.setCurrentTransactionVo((TransactionVo) vo);
                }
            // 找到节点数据
            } else if (vo instanceof TransactionNodeVo) {
                // Every node in the event is listed, not just the current one.
                trackReceiveVo.getTrackLinkTransactionNodeVoList().add((TransactionNodeVo) vo);
            // 找到节点记录数据
            } else if (vo instanceof TransactionNodeRecordVo) {
                if (Objects.equals(trackDataEvent.getNowData().getData().getId(), vo.getId())) {
                    trackReceiveVo.setCurrentTransactionNodeRecordVo((TransactionNodeRecordVo) vo);
                    // For a record trigger, the current node and transaction come from the map by
                    // nodeId and then transactionId. Node-mode assembly always puts both into the
                    // event.
                    trackReceiveVo.setCurrentTransactionNodeVo((TransactionNodeVo) transactionBaseVoMap.get(trackReceiveVo.getCurrentTransactionNodeRecordVo().getNodeId()));
                    trackReceiveVo.setCurrentTransactionVo((TransactionVo) transactionBaseVoMap.get(trackReceiveVo.getCurrentTransactionNodeVo().getTransactionId()));
                }
                // Every record is listed, whether or not it is the current one.
                trackReceiveVo.getTrackLinkTransactionNodeRecordVoList().add((TransactionNodeRecordVo) vo);
            }
        });
        return trackReceiveVo;
    }

    /**
     * 合并数据
     * 数据共分为三类：事务，事务节点，节点记录
     * 合并规则如下
     * 1.事务：事务状态只要有其中一个为失败，最终结果就是失败
     * 2.事务节点：节点状态判断规则同上
     * 3.节点记录：节点状态判断规则同上，并合并接口响应、入参、出参与异常
     *
     * @param newVo
     * @param mergeVo
     * @return
     */
    private TransactionBaseVo mergeTransactionBaseVo(TransactionBaseVo newVo, TransactionBaseVo mergeVo) {
        // 事务
        if (newVo instanceof TransactionVo) {
            ((TransactionVo) newVo).setTransactionStatus(chooseVoStatus(((TransactionVo) newVo).getTransactionStatus(), ((TransactionVo) mergeVo).getTransactionStatus()));
            // The status is chosen before the property copy and set again after it, so the copy
            // cannot overwrite the error-wins result.
            Integer nodeStatus = chooseVoStatus(((TransactionVo) newVo).getTransactionStatus(), ((TransactionVo) mergeVo).getTransactionStatus());
            CubeBeanUtils.copyProperties(newVo, mergeVo, nullProperties(mergeVo));
            ((TransactionVo) newVo).setTransactionStatus(nodeStatus);
        // 事务节点
        } else if (newVo instanceof TransactionNodeVo) {
            // Same rule as for transactions: the status is picked first and restored after
            // copying, so an earlier T_ERROR survives a later success update.
            Integer nodeStatus = chooseVoStatus(((TransactionNodeVo) newVo).getNodeStatus(), ((TransactionNodeVo) mergeVo).getNodeStatus());
            CubeBeanUtils.copyProperties(newVo, mergeVo, nullProperties(mergeVo));
            ((TransactionNodeVo) newVo).setNodeStatus(nodeStatus);
        // 事务节点记录
        } else if (newVo instanceof TransactionNodeRecordVo) {
            Integer nodeStatus = chooseVoStatus(((TransactionNodeRecordVo) newVo).getNodeStatus(), ((TransactionNodeRecordVo) mergeVo).getNodeStatus());
            // An API response that is blank in the incoming record keeps the one already merged.
            String nodeApiResponse = chooseVoNodeApiResponse(((TransactionNodeRecordVo) newVo).getNodeApiResponse(), ((TransactionNodeRecordVo) mergeVo).getNodeApiResponse());
            // 复制属性前先保留原有的入参和出参
            Map<String, Object> oldBizParams = ((TransactionNodeRecordVo) newVo).getBizParams();
            // The maps are saved before the copy so that entries already merged can be added back
            // afterwards.
            Map<String, Object> oldBizResult = ((TransactionNodeRecordVo) newVo).getBizResult();
            // bizErrorException is always excluded from the copy, so exceptions are merged only by
            // the keep-existing rule further down.
            CubeBeanUtils.copyProperties(newVo, mergeVo, nullProperties(mergeVo, "bizErrorException"));
            ((TransactionNodeRecordVo) newVo).setNodeStatus(nodeStatus);
            ((TransactionNodeRecordVo) newVo).setNodeApiResponse(nodeApiResponse);
            // 请求参数，返回结果简单合并逻辑
            Map<String, Object> newBizParams = ((TransactionNodeRecordVo) newVo).getBizParams();
            // When the copy leaves no map, the saved one is put back. When both exist, putAll lets
            // the saved values win on shared keys.
            if (newBizParams == null) {
                ((TransactionNodeRecordVo) newVo).setBizParams(oldBizParams);
            } else if (oldBizParams != null) {
                newBizParams.putAll(oldBizParams);
            }
            Map<String, Object> newBizResult = ((TransactionNodeRecordVo) newVo).getBizResult();
            // Same rule as for bizParams: a missing map is restored, and on shared keys the
            // entries that were already there win.
            if (newBizResult == null) {
                ((TransactionNodeRecordVo) newVo).setBizResult(oldBizResult);
            } else if (oldBizResult != null) {
                newBizResult.putAll(oldBizResult);
            }
            // 异常简单合并逻辑：已有异常时保留，否则取合并对象的异常
            Throwable bizErrorException = ((TransactionNodeRecordVo) newVo).getBizErrorException();
            // The first exception recorded for the id is kept. A later record can only fill in an
            // exception that is still empty.
            if (bizErrorException == null) {
                ((TransactionNodeRecordVo) newVo).setBizErrorException(((TransactionNodeRecordVo) mergeVo).getBizErrorException());
            }
        }
        return newVo;
    }

    /**
     * 任一状态为失败则返回失败，否则优先取后收集的 s2，s2 为空时取 s1
     *
     * @param s1
     * @param s2
     * @return
     */
    private Integer chooseVoStatus(Integer s1, Integer s2) {
        // Example: (T_ERROR, success) gives T_ERROR, (success, null) gives success, and (null,
        // null) gives null.
        if (Objects.equals(s1, TransactionStatusEnum.T_ERROR.getCode()) || Objects.equals(s2, TransactionStatusEnum.T_ERROR.getCode())) {
            return TransactionStatusEnum.T_ERROR.getCode();
        }
        return s2 == null ? s1 : s2;
    }

    /**
     * 合并时不复制的属性：合并对象中为空的属性（如只带 id 与状态的变更数据），以及给定的属性
     */
    private String[] nullProperties(TransactionBaseVo mergeVo, String... others) {
        // Example: if mergeVo is a status update with only id and status set, every other property
        // name is returned, so only the id and status are copied. The extra names in others are
        // always appended.
        BeanWrapperImpl wrapper = new BeanWrapperImpl(mergeVo);
        return Stream.concat(Stream.of(wrapper.getPropertyDescriptors())
                .map(descriptor -> descriptor.getName())
                .filter(name -> wrapper.isReadableProperty(name) && wrapper.getPropertyValue(name) == null), Stream.of(others))
                .toArray(String[]::new);
    }

    /**
     * A blank n2, meaning null, empty or whitespace, keeps n1. Otherwise n2 wins.
     */
    private String chooseVoNodeApiResponse(String n1, String n2) {
        return StringUtils.isNotBlank(n2) ? n2 : n1;
    }

    private Date chooseVoEndTime(Date d1, Date d2) {
        // A null d2 keeps d1. Otherwise d2 wins.
        return  d2 == null ? d1 : d2;
    }

}
