/*
 * Stand-in for the report center's warehouse address api (com.yunxi.dg.base.center.report.api.inventory.IDgWarehouseAddressApi), written from the project's callers: the methods they call,
 * as a Feign client whose service name and url come from settings.
 */
package com.yunxi.dg.base.center.report.api.inventory;

import com.brasanor.rest.RestResponse;
import com.yunxi.dg.base.center.report.dto.inventory.DgWarehouseAddressDto;
import com.yunxi.dg.base.center.report.dto.inventory.DgWarehouseAddressPageReqDto;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

@FeignClient(contextId = "com-yunxi-dg-base-center-report-api-inventory-IDgWarehouseAddressApi", name = "${yunxi.dg.base.center.report.api.name:yunxi-dg-base-center-report}", url = "${yunxi.dg.base.center.report.api:}", path = "/v1/dg/warehouseAddress")
public interface IDgWarehouseAddressApi {

    @PostMapping("/list")
    RestResponse<List<DgWarehouseAddressDto>> queryList(@RequestBody DgWarehouseAddressPageReqDto reqDto);
}
