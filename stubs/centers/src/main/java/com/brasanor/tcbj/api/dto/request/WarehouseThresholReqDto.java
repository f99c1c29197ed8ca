/*
 * Stand-in for the supply-chain center's warehouse threshold query (com.brasanor.tcbj.api.dto.request.WarehouseThresholReqDto), written from the project's callers:
 * only the fields they read and write.
 */
package com.brasanor.tcbj.api.dto.request;

import java.util.List;
import lombok.Data;

@Data
public class WarehouseThresholReqDto {

    private List<String> warehouseCodeList;
}
