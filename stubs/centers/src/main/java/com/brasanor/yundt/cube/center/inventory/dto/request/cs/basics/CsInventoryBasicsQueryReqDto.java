/*
 * Stand-in for the inventory center's inventory query (com.brasanor.yundt.cube.center.inventory.dto.request.cs.basics.CsInventoryBasicsQueryReqDto), written from the project's callers:
 * only the fields they read and write.
 */
package com.brasanor.yundt.cube.center.inventory.dto.request.cs.basics;

import java.util.List;
import lombok.Data;

@Data
public class CsInventoryBasicsQueryReqDto {

    private List<String> warehouseCodeList;

    private List<String> longCodeList;

    private String inventoryStrategy;

    private Boolean totalQueryFlag;
}
