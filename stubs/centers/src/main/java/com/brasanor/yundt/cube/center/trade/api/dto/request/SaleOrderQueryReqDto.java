/*
 * Stand-in for the trade center's sale order query (com.brasanor.yundt.cube.center.trade.api.dto.request.SaleOrderQueryReqDto), written from the project's callers:
 * only the fields they read and write.
 */
package com.brasanor.yundt.cube.center.trade.api.dto.request;

import java.util.List;
import lombok.Data;

@Data
public class SaleOrderQueryReqDto {

    private String mainOrderNo;

    private List<String> notOrderStatusList;
}
