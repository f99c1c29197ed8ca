/*
 * Stand-in for the inventory center's physics warehouse page row (com.brasanor.yundt.cube.center.inventory.dto.response.cs.warehouse.CsPhysicsWarehousePageRespDto), written from the project's callers:
 * only the fields they read and write.
 */
package com.brasanor.yundt.cube.center.inventory.dto.response.cs.warehouse;

import lombok.Data;

@Data
public class CsPhysicsWarehousePageRespDto {

    private Long id;

    private String warehouseCode;

    private String warehouseName;
}
