/*
 * Stand-in for the supply-chain center's logic warehouse (com.brasanor.tcbj.api.dto.response.LogicWarehouseRespDto), written from the project's callers:
 * only the fields they read and write.
 */
package com.brasanor.tcbj.api.dto.response;

import lombok.Data;

@Data
public class LogicWarehouseRespDto {

    private String warehouseCode;
}
