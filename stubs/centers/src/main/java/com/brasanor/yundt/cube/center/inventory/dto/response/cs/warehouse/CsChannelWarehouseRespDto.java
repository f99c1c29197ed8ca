/*
 * Stand-in for the inventory center's channel warehouse (com.brasanor.yundt.cube.center.inventory.dto.response.cs.warehouse.CsChannelWarehouseRespDto), written from the project's callers:
 * only the fields they read and write.
 */
package com.brasanor.yundt.cube.center.inventory.dto.response.cs.warehouse;

import lombok.Data;

@Data
public class CsChannelWarehouseRespDto {

    private Long id;

    private String warehouseCode;

    private String warehouseName;
}
