/*
 * Stand-in for the inventory-share center's virtual warehouse api (com.brasanor.yundt.cube.center.inventory.share.api.IVirtualWarehouseApi), written from the project's callers: the methods they call,
 * as a Feign client whose service name and url come from settings.
 */
package com.brasanor.yundt.cube.center.inventory.share.api;

import com.brasanor.rest.RestResponse;
import com.brasanor.yundt.cube.center.inventory.dto.response.cs.warehouse.CsLogicWarehouseRespDto;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;

@FeignClient(contextId = "com-brasanor-yundt-cube-center-inventory-share-api-IVirtualWarehouseApi", name = "${yundt.cube.center.inventory.share.api.name:yundt-cube-center-inventory-share}", url = "${yundt.cube.center.inventory.share.api:}", path = "/v1/share/virtualWarehouse")
public interface IVirtualWarehouseApi {

    @GetMapping("/{virtualWarehouseCode}/logicWarehouse")
    RestResponse<List<CsLogicWarehouseRespDto>> queryLogicWarehouse(@PathVariable("virtualWarehouseCode") String virtualWarehouseCode);
}
