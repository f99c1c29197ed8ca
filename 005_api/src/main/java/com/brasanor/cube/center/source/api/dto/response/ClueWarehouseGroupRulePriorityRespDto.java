/*
 * Pairs a warehouse code with its priority level; Lombok @Data generates the accessors and
 * equality.
 */
package com.brasanor.cube.center.source.api.dto.response;

import lombok.Data;

@Data
public class ClueWarehouseGroupRulePriorityRespDto {

    private String warehouseCode;

    private Integer priorityLevel;
}
