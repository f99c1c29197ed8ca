/*
 * Feign client that fetches a user's data-permission rules from the user center service with a GET
 * to /v1/data-limit-rule/user. @SpringQueryMap sends the request DTO's fields as query parameters.
 */
package com.brasanor.cube.starter.data.limit.feign;

import com.brasanor.cube.starter.data.limit.feign.dto.UserDataLimitRuleQueryReqDto;
import com.brasanor.cube.starter.data.limit.feign.dto.UserDataLimitRuleQueryRespDto;
import com.brasanor.rest.RestResponse;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.cloud.openfeign.SpringQueryMap;
import org.springframework.web.bind.annotation.GetMapping;

/**
 * The service name defaults to yundt-cube-center-user. The empty url default makes Feign resolve
 * the service by that name, while setting the url property targets a fixed address instead.
 */
@FeignClient(
        contextId = "com-brasanor-cube-starter-data-limit-feign-IDataLimitRuleQueryApi",
        name = "${yundt.cube.center.user.api.name:yundt-cube-center-user}",
        path = "/v1/data-limit-rule",
        url = "${yundt.cube.center.user.api:}"
)
@Api(tags = "用户中心：用户账户查询服务")
public interface IDataLimitRuleQueryApi {

    /**
     * 查询数据权限规则
     *
     * @param queryReqDto 用户查询数据权限请求参数DTO
     * @return RestResponse
     */
    @GetMapping(value = "/user")
    @ApiOperation(value = "根据用户id及实体列表，查询规则集合数据", notes = "根据用户id及实体列表，查询规则集合数据")
    RestResponse<UserDataLimitRuleQueryRespDto> queryUserDataLimitRule(@SpringQueryMap UserDataLimitRuleQueryReqDto queryReqDto);

}
