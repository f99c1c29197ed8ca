/*
 * Stand-in for the report center's logic inventory total query (com.yunxi.dg.base.center.report.dto.inventory.DgLogicInventoryTotalPageReqDto), written from the project's callers:
 * only the fields they read and write.
 */
package com.yunxi.dg.base.center.report.dto.inventory;

import java.util.List;
import lombok.Data;

@Data
public class DgLogicInventoryTotalPageReqDto {

    private List<String> logicWarehouseCodeList;

    private List<String> skuCodeList;
}
