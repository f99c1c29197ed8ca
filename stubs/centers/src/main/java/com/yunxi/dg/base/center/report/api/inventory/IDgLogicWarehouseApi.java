/*
 * Stand-in for the report center's logic warehouse api (com.yunxi.dg.base.center.report.api.inventory.IDgLogicWarehouseApi), written from the project's callers: the methods they call,
 * as a Feign client whose service name and url come from settings.
 */
package com.yunxi.dg.base.center.report.api.inventory;

import com.brasanor.rest.RestResponse;
import com.yunxi.dg.base.center.report.dto.inventory.DgLogicWarehouseDto;
import com.yunxi.dg.base.center.report.dto.inventory.DgLogicWarehousePageReqDto;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

@FeignClient(contextId = "com-yunxi-dg-base-center-report-api-inventory-IDgLogicWarehouseApi", name = "${yunxi.dg.base.center.report.api.name:yunxi-dg-base-center-report}", url = "${yunxi.dg.base.center.report.api:}", path = "/v1/dg/logicWarehouse")
public interface IDgLogicWarehouseApi {

    @PostMapping("/list")
    RestResponse<List<DgLogicWarehouseDto>> queryList(@RequestBody DgLogicWarehousePageReqDto reqDto);

    @GetMapping("/{id}")
    RestResponse<DgLogicWarehouseDto> get(@PathVariable("id") Long id);
}
