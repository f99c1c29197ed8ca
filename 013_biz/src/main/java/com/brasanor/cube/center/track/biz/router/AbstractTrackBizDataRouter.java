/*
 * Loads the chain of tracking data behind one node record and hands it, bundled, to the subclass's
 * routeData(TrackBizDataTransferVo). The id entry point resolves node record, then node, then
 * current transaction, then overall transaction. Each lookup is keyed on a field of the previous
 * result, so the four queries must run in that order. Only the assembled value object is passed
 * on, and each subclass decides what to store, log or send.
 */
package com.brasanor.cube.center.track.biz.router;

import com.brasanor.cube.center.track.api.dto.response.TransactionNodeRecordRespDto;
import com.brasanor.cube.center.track.api.dto.response.TransactionNodeRespDto;
import com.brasanor.cube.center.track.api.dto.response.TransactionRespDto;
import com.brasanor.cube.center.track.biz.router.vo.TrackBizDataTransferVo;
import com.brasanor.cube.center.track.biz.service.ITransactionNodeRecordService;
import com.brasanor.cube.center.track.biz.service.ITransactionNodeService;
import com.brasanor.cube.center.track.biz.service.ITransactionService;

import javax.annotation.Resource;

import org.springframework.scheduling.annotation.Async;

/**
 * @description 抽象数据路由
 *              1、查询关联对象
 *              2、业务分等路由
 */
public abstract class AbstractTrackBizDataRouter implements ITrackBizDataRouter{

    @Resource
    private ITransactionNodeRecordService transactionNodeRecordService;

    @Resource
    private ITransactionNodeService transactionNodeService;

    @Resource
    private ITransactionService transactionService;

    /**
     * 按节点记录id查询关联数据后路由，业务操作交给实现类实现
     * 开启异步处理
     *
     * @param nodeRecord
     */
    @Override
    @Async
    public void routeData(Long nodeRecord) {
        // The lookup and the subclass routing both run inside this one call, so when it is invoked
        // through the Spring proxy with @Async the caller waits for neither.
        routeData(queryById(nodeRecord));
    }


    /**
     * Results are not checked for null: each one is dereferenced at once to get the next id, so a
     * null at any step would throw NullPointerException on the following getter.
     */
    protected TrackBizDataTransferVo queryById(Long nodeRecordId) {
        TrackBizDataTransferVo trackBizDataTransferVo = new TrackBizDataTransferVo();
        //查询数据节点详情
        TransactionNodeRecordRespDto transactionNodeRecordRespDto = this.transactionNodeRecordService.queryById(nodeRecordId);
        //查询节点
        TransactionNodeRespDto transactionNodeRespDto = this.transactionNodeService.queryById(transactionNodeRecordRespDto.getNodeId());
        //查询事务
        TransactionRespDto currentTransactionRespDto = this.transactionService.queryById(transactionNodeRespDto.getTransactionId());
        // The overall transaction is a second transactionService lookup, keyed by the current
        // transaction's over-transaction id rather than by any field of the node.
        TransactionRespDto overallTransactionRespDto = this.transactionService.queryById(currentTransactionRespDto.getOverTransactionId());
        /***************************************************************************************
         *                                       数据组装
         **************************************************************************************/
        trackBizDataTransferVo.setCurrentTransactionRespDto(currentTransactionRespDto);  //当前事务
        // All four results go into a new object per call, so concurrent async routes share no
        // state.
        trackBizDataTransferVo.setOverallTransactionRespDto(overallTransactionRespDto);  //总事务
        trackBizDataTransferVo.setTransactionNodeRecordRespDto(transactionNodeRecordRespDto); //节点记录
        trackBizDataTransferVo.setTransactionNodeRespDto(transactionNodeRespDto); //节点
        return trackBizDataTransferVo;
    }



}
