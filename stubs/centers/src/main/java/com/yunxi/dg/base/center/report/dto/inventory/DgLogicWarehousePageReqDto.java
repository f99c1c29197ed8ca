/*
 * Stand-in for the report center's logic warehouse query (com.yunxi.dg.base.center.report.dto.inventory.DgLogicWarehousePageReqDto), written from the project's callers:
 * only the fields they read and write.
 */
package com.yunxi.dg.base.center.report.dto.inventory;

import java.util.List;
import lombok.Data;

@Data
public class DgLogicWarehousePageReqDto {

    private List<String> warehouseCodes;

    private List<String> physicsWarehouseCodes;
}
