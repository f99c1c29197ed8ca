/*
 * Stand-in for the report center's warehouse address query (com.yunxi.dg.base.center.report.dto.inventory.DgWarehouseAddressPageReqDto), written from the project's callers:
 * only the fields they read and write.
 */
package com.yunxi.dg.base.center.report.dto.inventory;

import java.util.List;
import lombok.Data;

@Data
public class DgWarehouseAddressPageReqDto {

    private List<String> warehouseCodes;
}
