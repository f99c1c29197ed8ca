/*
 * Stand-in for the inventory center's warehouse address api (com.brasanor.yundt.cube.center.inventory.api.cs.warehouse.ICsWarehouseAddressQueryApi), written from the project's callers: the methods they call,
 * as a Feign client whose service name and url come from settings.
 */
package com.brasanor.yundt.cube.center.inventory.api.cs.warehouse;

import com.brasanor.rest.RestResponse;

import org.springframework.cloud.openfeign.FeignClient;

@FeignClient(contextId = "com-brasanor-yundt-cube-center-inventory-api-cs-warehouse-ICsWarehouseAddressQueryApi", name = "${yundt.cube.center.inventory.api.name:yundt-cube-center-inventory}", url = "${yundt.cube.center.inventory.api:}", path = "/v1/cs/warehouse/address")
public interface ICsWarehouseAddressQueryApi {
}
