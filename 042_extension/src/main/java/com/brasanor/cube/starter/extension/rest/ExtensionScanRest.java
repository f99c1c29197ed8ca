/*
 * Exposes a GET endpoint that builds the extension-point catalogue for the "com.brasanor.cube"
 * package and returns it wrapped in a RestResponse.
 */
package com.brasanor.cube.starter.extension.rest;

import com.brasanor.cube.starter.extension.dto.CubeCenter;
import com.brasanor.cube.starter.extension.scan.CubeExtensionScanner;
import com.brasanor.rest.RestResponse;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 扩展点扫描
 *
 */
@RestController
@RequestMapping("/cube/extension/scan")
public class ExtensionScanRest {

    @GetMapping("/index")
    public RestResponse index(){
        // Each request runs a new scan of the application context, so nothing is cached between
        // calls.
        CubeCenter center = CubeExtensionScanner.scan("com.brasanor.cube");

        return new RestResponse(center);
    }
}
