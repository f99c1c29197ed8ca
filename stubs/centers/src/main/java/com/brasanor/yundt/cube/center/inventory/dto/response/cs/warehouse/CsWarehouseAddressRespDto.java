/*
 * Stand-in for the inventory center's warehouse address (com.brasanor.yundt.cube.center.inventory.dto.response.cs.warehouse.CsWarehouseAddressRespDto), written from the project's callers:
 * only the fields they read and write.
 */
package com.brasanor.yundt.cube.center.inventory.dto.response.cs.warehouse;

import lombok.Data;

@Data
public class CsWarehouseAddressRespDto {

    private String warehouseCode;

    private String cityCode;

    private String districtCode;

    private String validFlag;
}
