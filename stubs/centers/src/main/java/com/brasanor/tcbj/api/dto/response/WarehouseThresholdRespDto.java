/*
 * Stand-in for the supply-chain center's warehouse outbound count (com.brasanor.tcbj.api.dto.response.WarehouseThresholdRespDto), written from the project's callers:
 * only the fields they read and write.
 */
package com.brasanor.tcbj.api.dto.response;

import lombok.Data;

@Data
public class WarehouseThresholdRespDto {

    private String warehouseCode;

    private Integer orderCount;
}
