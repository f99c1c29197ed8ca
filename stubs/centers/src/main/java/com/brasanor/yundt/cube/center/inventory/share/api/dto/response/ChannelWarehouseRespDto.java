/*
 * Stand-in for the inventory-share center's channel warehouse (com.brasanor.yundt.cube.center.inventory.share.api.dto.response.ChannelWarehouseRespDto), written from the project's callers:
 * only the fields they read and write.
 */
package com.brasanor.yundt.cube.center.inventory.share.api.dto.response;

import com.brasanor.yundt.cube.center.inventory.dto.response.cs.warehouse.CsLogicWarehouseRespDto;
import java.util.List;
import lombok.Data;

@Data
public class ChannelWarehouseRespDto {

    private Long id;

    private String warehouseCode;

    private String warehouseName;

    private List<CsLogicWarehouseRespDto> logicWarehouseList;
}
