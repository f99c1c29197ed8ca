/*
 * Envelope for one piece of tracking data on its way to collection, pairing the data with its
 * collect method type; it can also mint new unique ids.
 */
package com.brasanor.cube.component.track.commons.vo.collect;

import com.brasanor.app.ServiceContext;
import com.brasanor.cube.component.track.commons.constant.CollectExecutorMethodType;
import com.brasanor.cube.component.track.commons.vo.TransactionBaseVo;
import com.brasanor.util.IdGenrator;
import com.brasanor.vo.BaseVo;

/**
 * 收集的跟踪数据：数据本身及其收集方法类型
 */
public class TransactionCollectBaseVo extends BaseVo {

    /**
     * 跟踪数据（事务、节点或节点记录）
     */
    private TransactionBaseVo data;

    /**
     * 收集方法类型
     */
    private CollectExecutorMethodType collectExecutorMethodType;

    /**
     * 唯一id生成器：本节点的 worker id 与请求租户编码
     */
    public Long idGenerator() {
        // Each call draws a fresh id from IdGenrator, keyed by this process's worker id and the
        // tenant code of the current request, so it reads the current ServiceContext and depends
        // on which tenant is calling.
        return IdGenrator.nextId(IdGenrator.getWorkerId(), ServiceContext.getContext().getRequestTenantCode());
    }

    public TransactionBaseVo getData() {
        return data;
    }

    public void setData(TransactionBaseVo data) {
        this.data = data;
    }

    public CollectExecutorMethodType getCollectExecutorMethodType() {
        return collectExecutorMethodType;
    }

    public void setCollectExecutorMethodType(CollectExecutorMethodType collectExecutorMethodType) {
        this.collectExecutorMethodType = collectExecutorMethodType;
    }
}
