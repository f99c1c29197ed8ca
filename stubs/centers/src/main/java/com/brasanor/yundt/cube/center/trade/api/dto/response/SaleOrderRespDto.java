/*
 * Stand-in for the trade center's sale order (com.brasanor.yundt.cube.center.trade.api.dto.response.SaleOrderRespDto), written from the project's callers:
 * only the fields they read and write.
 */
package com.brasanor.yundt.cube.center.trade.api.dto.response;

import lombok.Data;

@Data
public class SaleOrderRespDto {

    private String saleOrderNo;

    private String mainOrderNo;

    private String orderStatus;
}
