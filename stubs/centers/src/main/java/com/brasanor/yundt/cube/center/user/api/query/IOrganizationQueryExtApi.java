/*
 * Stand-in for the user center's organization query api (com.brasanor.yundt.cube.center.user.api.query.IOrganizationQueryExtApi), written from the project's callers: the methods they call,
 * as a Feign client whose service name and url come from settings.
 */
package com.brasanor.yundt.cube.center.user.api.query;

import com.brasanor.rest.RestResponse;

import org.springframework.cloud.openfeign.FeignClient;

@FeignClient(contextId = "com-brasanor-yundt-cube-center-user-api-query-IOrganizationQueryExtApi", name = "${yundt.cube.center.user.api.name:yundt-cube-center-user}", url = "${yundt.cube.center.user.api:}", path = "/v1/organization")
public interface IOrganizationQueryExtApi {
}
