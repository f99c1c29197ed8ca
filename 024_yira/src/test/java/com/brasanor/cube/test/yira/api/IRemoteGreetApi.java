package com.brasanor.cube.test.yira.api;

import com.brasanor.huieryun.meta.annotation.XmetaApi;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * The same endpoints seen from another program: no implementation here, so a Feign client calls them at
 * ${greet.center.url}.
 */
@XmetaApi(value = "/v1/greet", name = "greet-center", url = "${greet.center.url}")
public interface IRemoteGreetApi {

    /**
     * Same mapping as IGreetApi.hello. No version is set because the value already holds /v1, so
     * the client calls /v1/greet/hello.
     */
    @GetMapping("/hello")
    String hello(@RequestParam("name") String name);
}
