/*
 * Wraps a transaction tracking record in a collection envelope tagged with the executor method
 * type and hands it to the injected collector. Registration also assigns an id when the record has
 * none.
 */
package com.brasanor.cube.component.track.client.executor;

import com.brasanor.cube.component.track.client.collector.ITrackDataCollector;
import com.brasanor.cube.component.track.commons.constant.CollectExecutorMethodType;
import com.brasanor.cube.component.track.commons.vo.TransactionBaseVo;
import com.brasanor.cube.component.track.commons.vo.collect.TransactionCollectBaseVo;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

@Component
public class TransactionAsync {

    @Resource
    private ITrackDataCollector trackDataCollector;

    /**
     * 登记
     * 事务执行对象
     */
    public TransactionBaseVo registerTransactionExecuteVo(CollectExecutorMethodType collectExecutorMethodType, TransactionBaseVo transactionBaseVo) {
        TransactionCollectBaseVo transactionCollectBaseVo = new TransactionCollectBaseVo();
        // An id the caller already supplied is kept; only a missing one is generated by the
        // envelope's idGenerator.
        if (transactionBaseVo.getId() == null) {
            transactionBaseVo.setId(transactionCollectBaseVo.idGenerator());
        }
        transactionCollectBaseVo.setData(transactionBaseVo);
        transactionCollectBaseVo.setCollectExecutorMethodType(collectExecutorMethodType);
        trackDataCollector.collectAndDistribute(transactionCollectBaseVo);
        // Returns the same record, now carrying its id, so later modify calls can refer to it.
        return transactionBaseVo;
    }

    /**
     * 修改
     * 事务执行对象
     */
    public void modifyTransactionExecuteVo(CollectExecutorMethodType collectExecutorMethodType, TransactionBaseVo transactionBaseVo) {
        // Modification assigns no id; the record is sent with whatever id it already carries.
        TransactionCollectBaseVo transactionCollectBaseVo = new TransactionCollectBaseVo();
        transactionCollectBaseVo.setData(transactionBaseVo);
        transactionCollectBaseVo.setCollectExecutorMethodType(collectExecutorMethodType);
        trackDataCollector.collectAndDistribute(transactionCollectBaseVo);
    }

}
