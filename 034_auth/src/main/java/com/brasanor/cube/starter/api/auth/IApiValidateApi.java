/*
 * Declares a GET contract that checks API access for the given query parameters and returns a
 * boolean result wrapped in a RestResponse.
 */
package com.brasanor.cube.starter.api.auth;

import com.brasanor.cube.starter.api.auth.dto.ApiValidateDto;
import com.brasanor.cube.enhance.generator.annotation.Capability;
import com.brasanor.rest.RestResponse;

import io.swagger.annotations.ApiOperation;

import org.springframework.cloud.openfeign.SpringQueryMap;
import org.springframework.web.bind.annotation.GetMapping;

/**
 * API验证接口
 */
public interface IApiValidateApi {

    @GetMapping("/validate")
    @ApiOperation(value = "API鉴权", notes = "API鉴权")
    @Capability(capabilityCode = "user.api.validate")
    RestResponse<Boolean> validate(@SpringQueryMap ApiValidateDto apiValidateDto);
}
