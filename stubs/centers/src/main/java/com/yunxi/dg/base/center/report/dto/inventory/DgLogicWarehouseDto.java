/*
 * Stand-in for the report center's logic warehouse (com.yunxi.dg.base.center.report.dto.inventory.DgLogicWarehouseDto), written from the project's callers:
 * only the fields they read and write.
 */
package com.yunxi.dg.base.center.report.dto.inventory;

import com.yunxi.dg.base.commons.dto.BaseDto;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class DgLogicWarehouseDto extends BaseDto {

    private String warehouseCode;

    private String warehouseName;

    private String physicsWarehouseCode;

    private String cargoEscheatageId;

    private String organizationCode;

    private String warehouseQuality;

    private String warehouseClassify;

    private String warehouseType;
}
