/*
 * Stand-in for the report center's logic warehouse inventory api (com.yunxi.dg.base.center.report.api.inventory.IDgLogicInventoryApi), written from the project's callers: the methods they call,
 * as a Feign client whose service name and url come from settings.
 */
package com.yunxi.dg.base.center.report.api.inventory;

import com.brasanor.rest.RestResponse;
import com.yunxi.dg.base.center.report.dto.inventory.DgLogicInventoryDto;
import com.yunxi.dg.base.center.report.dto.inventory.DgLogicInventoryListReqDto;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

@FeignClient(contextId = "com-yunxi-dg-base-center-report-api-inventory-IDgLogicInventoryApi", name = "${yunxi.dg.base.center.report.api.name:yunxi-dg-base-center-report}", url = "${yunxi.dg.base.center.report.api:}", path = "/v1/dg/logicInventory")
public interface IDgLogicInventoryApi {

    @GetMapping("/{id}")
    RestResponse<DgLogicInventoryDto> get(@PathVariable("id") Long id);

    @PostMapping("/list")
    RestResponse<List<DgLogicInventoryDto>> queryList(@RequestBody DgLogicInventoryListReqDto reqDto);
}
