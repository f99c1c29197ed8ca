/*
 * Declares the client contract for GET /validate, which answers a validation request with a
 * Boolean wrapped in RestResponse.
 */
package com.brasanor.cube.starter.api.auth.api;

import com.brasanor.cube.enhance.generator.annotation.Capability;
import com.brasanor.cube.starter.api.auth.dto.ApiValidateDto;
import com.brasanor.rest.RestResponse;

import io.swagger.annotations.ApiOperation;

import org.springframework.cloud.openfeign.SpringQueryMap;
import org.springframework.web.bind.annotation.GetMapping;

public interface IApiValidateApi {

    @GetMapping(value = "/validate")
    @ApiOperation(value = "API鉴权",notes = "API鉴权")
    @Capability(capabilityCode = "user.api.validate")
    RestResponse<Boolean> validate(@SpringQueryMap ApiValidateDto apiValidateDto);

}
