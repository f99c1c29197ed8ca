/*
 * Stand-in for the report center's physics warehouse (com.yunxi.dg.base.center.report.dto.inventory.DgPhysicsWarehouseDto), written from the project's callers:
 * only the fields they read and write.
 */
package com.yunxi.dg.base.center.report.dto.inventory;

import lombok.Data;

@Data
public class DgPhysicsWarehouseDto {

    private Long id;

    private String warehouseCode;

    private String warehouseName;

    private String rdcFlag;
}
