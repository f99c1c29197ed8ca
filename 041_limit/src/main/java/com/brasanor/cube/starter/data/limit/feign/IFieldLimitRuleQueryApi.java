package com.brasanor.cube.starter.data.limit.feign;

import com.brasanor.cube.starter.data.limit.feign.dto.UserFieldLimitRuleQueryReqDto;
import com.brasanor.cube.starter.data.limit.feign.dto.UserFieldLimitRuleQueryRespDto;
import com.brasanor.rest.RestResponse;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.cloud.openfeign.SpringQueryMap;
import org.springframework.web.bind.annotation.GetMapping;

/**
 * <p>Description:用户字段权限规则查询接口</p>
 */
@FeignClient(
        contextId = "com-brasanor-cube-starter-data-limit-feign-IFieldLimitRuleQueryApi",
        path = "/v1/field-limit-rule",
        name = "${brasanor.yundt.cube_base-center-user_api.name:base-center-user}",
        url = "${brasanor.yundt.cube_base-center-user_api:}"
)
@Api(tags = "用户中心：字段权限规则服务")
public interface IFieldLimitRuleQueryApi {


    /**
     * 查询字段权限规则
     *
     * @param queryReqDto 字段权限查询请求参数DTO
     * @return RestResponse
     */
    @GetMapping(value = "/user")
    @ApiOperation(value = "根据用户id及领域编码，查询字段权限规则集合数据", notes = "根据用户id及领域编码，查询字段权限规则集合数据")
    RestResponse<UserFieldLimitRuleQueryRespDto> queryUserFieldLimitRule(@SpringQueryMap UserFieldLimitRuleQueryReqDto queryReqDto);

}
