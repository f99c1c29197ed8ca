/*
 * Stand-in for the inventory center's inventory query api (com.brasanor.yundt.cube.center.inventory.api.cs.inventory.ICsInventoryExposedQueryApi), written from the project's callers: the methods they call,
 * as a Feign client whose service name and url come from settings.
 */
package com.brasanor.yundt.cube.center.inventory.api.cs.inventory;

import com.brasanor.rest.RestResponse;
import com.brasanor.yundt.cube.center.inventory.dto.request.cs.basics.CsInventoryBasicsQueryReqDto;
import com.brasanor.yundt.cube.center.inventory.dto.response.cs.basics.CsInventoryBasicsQueryRespDto;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

@FeignClient(contextId = "com-brasanor-yundt-cube-center-inventory-api-cs-inventory-ICsInventoryExposedQueryApi", name = "${yundt.cube.center.inventory.api.name:yundt-cube-center-inventory}", url = "${yundt.cube.center.inventory.api:}", path = "/v1/cs/inventory/exposed")
public interface ICsInventoryExposedQueryApi {

    @PostMapping("/common")
    RestResponse<List<CsInventoryBasicsQueryRespDto>> queryCommonInventory(@RequestBody CsInventoryBasicsQueryReqDto reqDto);
}
