/*
 * Stand-in for the inventory center's logic warehouse page row (com.brasanor.yundt.cube.center.inventory.dto.response.cs.warehouse.CsLogicWarehousePageRespDto), written from the project's callers:
 * only the fields they read and write.
 */
package com.brasanor.yundt.cube.center.inventory.dto.response.cs.warehouse;

import lombok.Data;

@Data
public class CsLogicWarehousePageRespDto {

    private Long id;

    private String warehouseCode;

    private String warehouseName;

    private String subordinatePhysicsWarehouseCode;

    private String subordinatePhysicsWarehouseName;
}
