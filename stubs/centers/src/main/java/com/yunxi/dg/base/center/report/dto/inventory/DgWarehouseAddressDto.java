/*
 * Stand-in for the report center's warehouse address (com.yunxi.dg.base.center.report.dto.inventory.DgWarehouseAddressDto), written from the project's callers:
 * only the fields they read and write.
 */
package com.yunxi.dg.base.center.report.dto.inventory;

import lombok.Data;

@Data
public class DgWarehouseAddressDto {

    private String warehouseCode;

    private String cityCode;

    private String districtCode;

    private String validFlag;
}
