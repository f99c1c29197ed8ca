/*
 * Stand-in for the inventory center's logic warehouse (com.brasanor.yundt.cube.center.inventory.dto.response.cs.warehouse.CsLogicWarehouseRespDto), written from the project's callers:
 * only the fields they read and write.
 */
package com.brasanor.yundt.cube.center.inventory.dto.response.cs.warehouse;

import lombok.Data;

@Data
public class CsLogicWarehouseRespDto {

    private Long id;

    private String warehouseCode;

    private String warehouseName;

    private String warehouseClassify;

    private String organizationCode;
}
