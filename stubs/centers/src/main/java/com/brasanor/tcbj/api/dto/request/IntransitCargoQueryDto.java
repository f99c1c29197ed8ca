/*
 * Stand-in for the supply-chain center's in-transit cargo query (com.brasanor.tcbj.api.dto.request.IntransitCargoQueryDto), written from the project's callers:
 * only the fields they read and write.
 */
package com.brasanor.tcbj.api.dto.request;

import java.util.List;
import lombok.Data;

@Data
public class IntransitCargoQueryDto {

    private List<String> logicWarehouseCodes;

    private List<String> cargoCodes;

    private Integer configDay;

    private List<String> intransitWarehouseCodes;
}
