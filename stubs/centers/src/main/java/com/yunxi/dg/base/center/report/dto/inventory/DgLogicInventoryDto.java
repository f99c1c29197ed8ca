/*
 * Stand-in for the report center's logic warehouse inventory (com.yunxi.dg.base.center.report.dto.inventory.DgLogicInventoryDto), written from the project's callers:
 * only the fields they read and write.
 */
package com.yunxi.dg.base.center.report.dto.inventory;

import lombok.Data;

@Data
public class DgLogicInventoryDto {

    private Long id;

    private String warehouseCode;

    private String warehouseName;
}
