/*
 * Stand-in for the meta center's Feign API, written from the project's callers (033_starter
 * MetaSyncRunner): the merged entity and relation metadata of a service is posted to the meta center.
 */
package com.brasanor.yundt.cube.meta.api;

import com.brasanor.rest.RestResponse;
import com.brasanor.yundt.cube.meta.dto.request.MetaFromXzeroDto;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

@FeignClient(contextId = "xzeroMetaApi", name = "${yundt.cube.meta.api.name:yundt-cube-center-meta}",
        url = "${yundt.cube.meta.api:}", path = "/v1/meta")
public interface IMetaApi {

    @PostMapping("/sync/xzero")
    RestResponse<Void> syncMetaJsonFromXzero(@RequestBody MetaFromXzeroDto metaFromXzeroDto);
}
