/*
 * Stand-in for the data center's domain-event query api (com.brasanor.yundt.cube.center.data.api.query.IDomainEventQueryApi),
 * written from the event starter's callers (022): the method they call, as a Feign client whose service name and url
 * come from settings.
 */
package com.brasanor.yundt.cube.center.data.api.query;

import com.brasanor.rest.RestResponse;
import com.brasanor.yundt.cube.center.data.api.dto.request.DomainEventQueryReqDto;
import com.brasanor.yundt.cube.center.data.api.dto.response.DomainEventRespDto;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

@FeignClient(contextId = "com-brasanor-yundt-cube-center-data-api-query-IDomainEventQueryApi", name = "${yundt.cube.center.data.api.name:yundt-cube-center-data}", url = "${yundt.cube.center.data.api:}", path = "/v1/domain/event")
public interface IDomainEventQueryApi {

    @PostMapping("/query")
    RestResponse<DomainEventRespDto> queryDomainEvent(@RequestBody DomainEventQueryReqDto reqDto);
}
