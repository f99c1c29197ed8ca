/*
 * Stand-in for the inventory-share center's channel warehouse api (com.brasanor.yundt.cube.center.inventory.share.api.IChannelWarehouseApi), written from the project's callers: the methods they call,
 * as a Feign client whose service name and url come from settings.
 */
package com.brasanor.yundt.cube.center.inventory.share.api;

import com.brasanor.rest.RestResponse;
import com.brasanor.yundt.cube.center.inventory.share.api.dto.response.ChannelWarehouseRespDto;

import java.util.List;
import java.util.Set;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

@FeignClient(contextId = "com-brasanor-yundt-cube-center-inventory-share-api-IChannelWarehouseApi", name = "${yundt.cube.center.inventory.share.api.name:yundt-cube-center-inventory-share}", url = "${yundt.cube.center.inventory.share.api:}", path = "/v1/share/channelWarehouse")
public interface IChannelWarehouseApi {

    @PostMapping("/codes")
    RestResponse<List<ChannelWarehouseRespDto>> queryByCodes(@RequestBody Set<String> codes);

    @GetMapping("/{id}")
    RestResponse<ChannelWarehouseRespDto> queryByPrimaryKey(@PathVariable("id") Long id);
}
