/*
 * Writes one assembled batch into the track center through four injected services. The current
 * transaction is handled first, then every node, then every node record.
 */
package com.brasanor.cube.component.track.client.collector.executor.receive;

import com.brasanor.cube.center.track.api.dto.response.TransactionRespDto;
import com.brasanor.cube.center.track.api.query.ITransactionQueryApi;
import com.brasanor.cube.component.track.commons.utils.CommonUtils;
import com.brasanor.cube.component.track.commons.vo.TransactionNodeRecordVo;
import com.brasanor.cube.component.track.commons.vo.TransactionNodeVo;
import com.brasanor.cube.component.track.commons.vo.TransactionVo;
import com.brasanor.cube.component.track.commons.vo.collect.TrackReceiveVo;
import com.brasanor.cube.module.track.service.ITransactionNodeRecordOptService;
import com.brasanor.cube.module.track.service.ITransactionNodeRegisterService;
import com.brasanor.cube.module.track.service.ITransactionRegisterService;

import javax.annotation.Resource;

/**
 * <p> 默认接收执行器：将组装好的数据登记到跟踪中心 </p>
 * 事务在中心不存在时注册，已存在时更新；节点注册；节点记录先保存（业务入参）再更新（状态、响应、业务出参）
 */
public class DefaultTrackDataReceiveExecutor implements TrackDataReceiveExecutor {

    @Resource
    private ITransactionQueryApi transactionQueryApiImpl;

    @Resource
    private ITransactionRegisterService transactionRegisterService;

    @Resource
    private ITransactionNodeRegisterService transactionNodeRegisterService;

    @Resource
    private ITransactionNodeRecordOptService transactionNodeRecordOptService;

    @Override
    public void receiveData(TrackReceiveVo trackReceiveVo) {
        TransactionVo transactionVo = trackReceiveVo.getCurrentTransactionVo();
        if (transactionVo != null) {
            // Looks the transaction up by its id; the value checkResponse returns is taken as the
            // stored copy.
            TransactionRespDto registered = CommonUtils.checkResponse(transactionQueryApiImpl.queryById(transactionVo.getId()));
            // No result, or a result without an id, counts as not registered, so the transaction
            // is registered; otherwise the existing one is modified. With no current transaction
            // this whole step is skipped.
            if (registered == null || registered.getId() == null) {
                transactionRegisterService.registerTransaction(transactionVo);
            } else {
                transactionRegisterService.modifyTransaction(transactionVo);
            }
        }
        // Nodes are handled before records, so every node in the batch is registered before any
        // record is written.
        for (TransactionNodeVo transactionNodeVo : trackReceiveVo.getTrackLinkTransactionNodeVoList()) {
            transactionNodeRegisterService.registerTransactionNode(transactionNodeVo);
        }
        for (TransactionNodeRecordVo transactionNodeRecordVo : trackReceiveVo.getTrackLinkTransactionNodeRecordVoList()) {
            // Each record is saved and then modified straight away, so one pass stores the input
            // params and then the status, response and result.
            transactionNodeRecordOptService.saveTransactionNodeRecord(transactionNodeRecordVo);
            transactionNodeRecordOptService.modifyTransactionNodeRecord(transactionNodeRecordVo);
        }
    }
}
