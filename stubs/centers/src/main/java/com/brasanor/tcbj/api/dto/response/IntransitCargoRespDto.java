/*
 * Stand-in for the supply-chain center's in-transit cargo (com.brasanor.tcbj.api.dto.response.IntransitCargoRespDto), written from the project's callers:
 * only the fields they read and write.
 */
package com.brasanor.tcbj.api.dto.response;

import java.math.BigDecimal;
import java.util.Date;
import lombok.Data;

@Data
public class IntransitCargoRespDto {

    private Long logicWarehouseId;

    private String logicWarehouseCode;

    private String logicWarehouseName;

    private String cargoCode;

    private String cargoName;

    private String batch;

    private Date produceTime;

    private Date expireTime;

    private BigDecimal num;

    private Date planArriveTime;

    private String carLicenseNo;

    private String transferOrderNo;
}
