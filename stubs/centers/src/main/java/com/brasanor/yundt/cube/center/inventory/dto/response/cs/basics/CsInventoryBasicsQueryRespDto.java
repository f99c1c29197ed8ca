/*
 * Stand-in for the inventory center's inventory row (com.brasanor.yundt.cube.center.inventory.dto.response.cs.basics.CsInventoryBasicsQueryRespDto), written from the project's callers:
 * only the fields they read and write.
 */
package com.brasanor.yundt.cube.center.inventory.dto.response.cs.basics;

import java.math.BigDecimal;
import java.util.Date;
import lombok.Data;

@Data
public class CsInventoryBasicsQueryRespDto {

    private Long warehouseId;

    private String warehouseCode;

    private String warehouseName;

    private String warehouseClassify;

    private String longCode;

    private String cargoCode;

    private String cargoName;

    private String batch;

    private Date produceTime;

    private Date expireTime;

    private BigDecimal available;
}
