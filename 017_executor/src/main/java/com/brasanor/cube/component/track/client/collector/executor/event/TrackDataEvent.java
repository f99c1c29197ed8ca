/*
 * Carries the item that triggered distribution together with the whole collected batch, as plain
 * mutable fields.
 */
package com.brasanor.cube.component.track.client.collector.executor.event;

import com.brasanor.cube.component.track.commons.vo.collect.TransactionCollectBaseVo;

import java.util.List;

/**
 * <p> 事务追踪数据事件 </p>
 * 本次收集的全部数据，以及触发分发的数据
 */
public class TrackDataEvent {

    /**
     * 触发分发的数据
     */
    private TransactionCollectBaseVo nowData;

    /**
     * 收集的数据集合
     */
    private List<TransactionCollectBaseVo> collectBaseVoConsumerList;

    public TransactionCollectBaseVo getNowData() {
        return nowData;
    }

    public void setNowData(TransactionCollectBaseVo nowData) {
        this.nowData = nowData;
    }

    public List<TransactionCollectBaseVo> getCollectBaseVoConsumerList() {
        return collectBaseVoConsumerList;
    }

    /**
     * The list is stored as given, not copied, so later changes to it show through the event.
     */
    public void setCollectBaseVoConsumerList(List<TransactionCollectBaseVo> collectBaseVoConsumerList) {
        this.collectBaseVoConsumerList = collectBaseVoConsumerList;
    }
}
