/*
 * Pairs one transaction record with its parent's record so both can be returned together; each
 * field stays null until set.
 */
package com.brasanor.cube.component.track.commons.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class TransactionTrackResult {
    @ApiModelProperty(name = "transactionVo", value = "事务vo")
    private TransactionVo transactionVo;
    @ApiModelProperty(name = "parentTransactionVo", value = "父级事务vo")
    private TransactionVo parentTransactionVo;

}
