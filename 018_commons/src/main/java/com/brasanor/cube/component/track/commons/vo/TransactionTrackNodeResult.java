/*
 * Groups the outcome of tracking one node: the node itself, two TransactionVo objects for the
 * overall and process-level transactions, and the node's call record.
 */
package com.brasanor.cube.component.track.commons.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * Lombok generates accessors, toString and equality over all five fields; hadTransactionBefore
 * starts false and so reads false unless a caller sets it.
 */
@Data
@ToString
@EqualsAndHashCode
public class TransactionTrackNodeResult {

    /**
     * 事务节点vo
     */
    @ApiModelProperty(name = "transactionNodeVo", value = "事务节点vo")
    private TransactionNodeVo transactionNodeVo;

    /**
     * 全局事务vo
     */
    @ApiModelProperty(name = "transactionNodeVo", value = "全局事务vo")
    private TransactionVo overallTransaction;

    /**
     * 当前事务节点vo
     */
    @ApiModelProperty(name = "transactionNodeVo", value = "当前事务节点vo")
    private TransactionVo processTransaction;

    /**
     * 事务节点vo调用记录
     */
    @ApiModelProperty(name = "transactionNodeRecordVo", value = "事务节点vo调用记录")
    private TransactionNodeRecordVo transactionNodeRecordVo;

    /**
     * 事务前置标志
     */
    @ApiModelProperty(name = "hadTransactionBefore", value = "事务前置标志")
    private boolean hadTransactionBefore = false;
}
