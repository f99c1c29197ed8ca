/*
 * Stand-in for the report center's logic inventory total (com.yunxi.dg.base.center.report.dto.inventory.DgLogicInventoryTotalDto), written from the project's callers:
 * only the fields they read and write.
 */
package com.yunxi.dg.base.center.report.dto.inventory;

import java.math.BigDecimal;
import lombok.Data;

@Data
public class DgLogicInventoryTotalDto {

    private String warehouseCode;

    private String skuCode;

    private BigDecimal available;
}
