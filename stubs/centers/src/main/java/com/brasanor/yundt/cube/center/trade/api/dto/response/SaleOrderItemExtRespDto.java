/*
 * Stand-in for the trade center's sale order line (com.brasanor.yundt.cube.center.trade.api.dto.response.SaleOrderItemExtRespDto), written from the project's callers:
 * only the fields they read and write.
 */
package com.brasanor.yundt.cube.center.trade.api.dto.response;

import lombok.Data;

@Data
public class SaleOrderItemExtRespDto {

    private String skuCode;

    private String deliveryItemBatchNo;
}
