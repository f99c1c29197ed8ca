package com.brasanor.cube.starter.api.auth.api;

import com.brasanor.rest.RestResponse;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;

/**
 * 用户中心角色查询（feign）：需在工程的 EnableFeignClients 中加入扫描路径 com.brasanor.cube.starter.api.auth.api
 */
@FeignClient(contextId = "apiAuthRoleQueryApi", name = "${yundt.cube.center.user.api.name:yundt-cube-center-user}",
        url = "${yundt.cube.center.user.api:}", path = "/v1/role")
public interface IRoleQueryApi {

    /**
     * 查询用户拥有的角色id
     */
    @GetMapping("/user/{userId}")
    RestResponse<List<Long>> queryRoleByUserId(@PathVariable("userId") Long userId);
}
