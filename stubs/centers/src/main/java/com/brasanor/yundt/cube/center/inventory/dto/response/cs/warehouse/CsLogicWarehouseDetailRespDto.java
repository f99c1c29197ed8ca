/*
 * Stand-in for the inventory center's logic warehouse detail (com.brasanor.yundt.cube.center.inventory.dto.response.cs.warehouse.CsLogicWarehouseDetailRespDto), written from the project's callers:
 * only the fields they read and write.
 */
package com.brasanor.yundt.cube.center.inventory.dto.response.cs.warehouse;

import lombok.Data;

@Data
public class CsLogicWarehouseDetailRespDto {

    private Long id;

    private String warehouseCode;
}
