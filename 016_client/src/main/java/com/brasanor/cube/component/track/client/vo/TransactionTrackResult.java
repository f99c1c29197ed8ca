package com.brasanor.cube.component.track.client.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * <p>
 * 调用链路跟踪返回vo
 * </p>
 * @Title: TransactionTrackResult.java
 * @Package com.brasanor.cube.component.track.client.vo
 */
@Data
public class TransactionTrackResult {

    /**
     * 事务vo
     */
    @ApiModelProperty(name = "transactionVo", value = "事务vo")
    private TransactionVo transactionVo;

    /**
     * 父级事务vo
     */
    @ApiModelProperty(name = "parentTransactionVo", value = "父级事务vo")
    private TransactionVo parentTransactionVo;
}
