/*
 * Stand-in for the report center's logic warehouse inventory query (com.yunxi.dg.base.center.report.dto.inventory.DgLogicInventoryListReqDto), written from the project's callers:
 * only the fields they read and write.
 */
package com.yunxi.dg.base.center.report.dto.inventory;

import java.util.List;
import lombok.Data;

@Data
public class DgLogicInventoryListReqDto {

    private List<String> organizationCodeList;
}
