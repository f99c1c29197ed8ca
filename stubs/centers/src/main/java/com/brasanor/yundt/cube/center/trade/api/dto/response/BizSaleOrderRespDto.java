/*
 * Stand-in for the trade center's sale order with lines (com.brasanor.yundt.cube.center.trade.api.dto.response.BizSaleOrderRespDto), written from the project's callers:
 * only the fields they read and write.
 */
package com.brasanor.yundt.cube.center.trade.api.dto.response;

import java.util.List;
import lombok.Data;

@Data
public class BizSaleOrderRespDto {

    private String saleOrderNo;

    private String mainOrderNo;

    private List<SaleOrderItemExtRespDto> itemList;
}
