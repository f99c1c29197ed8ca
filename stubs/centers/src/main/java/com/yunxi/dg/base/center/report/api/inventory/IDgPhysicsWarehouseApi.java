/*
 * Stand-in for the report center's physics warehouse api (com.yunxi.dg.base.center.report.api.inventory.IDgPhysicsWarehouseApi), written from the project's callers: the methods they call,
 * as a Feign client whose service name and url come from settings.
 */
package com.yunxi.dg.base.center.report.api.inventory;

import com.brasanor.rest.RestResponse;
import com.yunxi.dg.base.center.report.dto.inventory.DgPhysicsWarehouseDto;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;

@FeignClient(contextId = "com-yunxi-dg-base-center-report-api-inventory-IDgPhysicsWarehouseApi", name = "${yunxi.dg.base.center.report.api.name:yunxi-dg-base-center-report}", url = "${yunxi.dg.base.center.report.api:}", path = "/v1/dg/physicsWarehouse")
public interface IDgPhysicsWarehouseApi {

    @GetMapping("/all")
    RestResponse<List<DgPhysicsWarehouseDto>> queryAll();
}
