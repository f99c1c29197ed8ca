/*
 * Carries four track DTOs together: a node definition, a node record and two transactions held as
 * current and overall. It has only getters and setters, with no logic or validation, and every
 * field starts as null.
 */
package com.brasanor.cube.center.track.biz.router.vo;

import com.brasanor.cube.center.track.api.dto.response.TransactionNodeRecordRespDto;
import com.brasanor.cube.center.track.api.dto.response.TransactionNodeRespDto;
import com.brasanor.cube.center.track.api.dto.response.TransactionRespDto;
import com.brasanor.vo.BaseVo;

/**
 * Extends BaseVo, so it also carries whatever BaseVo defines alongside these four fields.
 */
public class TrackBizDataTransferVo extends BaseVo {

    private TransactionNodeRespDto transactionNodeRespDto;

    private TransactionNodeRecordRespDto transactionNodeRecordRespDto;

    /**
     * This field and the next share the TransactionRespDto type, so the compiler cannot catch a
     * swapped setter call.
     */
    private TransactionRespDto currentTransactionRespDto;

    private TransactionRespDto overallTransactionRespDto;

    public TransactionNodeRespDto getTransactionNodeRespDto() {
        return transactionNodeRespDto;
    }

    public void setTransactionNodeRespDto(TransactionNodeRespDto transactionNodeRespDto) {
        this.transactionNodeRespDto = transactionNodeRespDto;
    }

    public TransactionNodeRecordRespDto getTransactionNodeRecordRespDto() {
        return transactionNodeRecordRespDto;
    }

    public void setTransactionNodeRecordRespDto(TransactionNodeRecordRespDto transactionNodeRecordRespDto) {
        this.transactionNodeRecordRespDto = transactionNodeRecordRespDto;
    }

    public TransactionRespDto getCurrentTransactionRespDto() {
        return currentTransactionRespDto;
    }

    public void setCurrentTransactionRespDto(TransactionRespDto currentTransactionRespDto) {
        this.currentTransactionRespDto = currentTransactionRespDto;
    }

    public TransactionRespDto getOverallTransactionRespDto() {
        return overallTransactionRespDto;
    }

    public void setOverallTransactionRespDto(TransactionRespDto overallTransactionRespDto) {
        this.overallTransactionRespDto = overallTransactionRespDto;
    }
}
