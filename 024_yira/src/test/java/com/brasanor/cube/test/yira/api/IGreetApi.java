package com.brasanor.cube.test.yira.api;

import com.brasanor.huieryun.meta.annotation.XmetaApi;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * An api of this program: its implementation (biz.apiimpl) is served as a REST controller under /v1/greet.
 */
@XmetaApi(value = "/greet", version = "v1", name = "greet-center")
public interface IGreetApi {

    /**
     * Served as GET /v1/greet/hello, with the version put in front of the value.
     */
    @GetMapping("/hello")
    String hello(@RequestParam("name") String name);
}
