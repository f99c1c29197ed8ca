/*
 * Stand-in for the data center's app-bundle link request (com.brasanor.yundt.cube.center.data.api.dto.request.AppBundleReqDto),
 * written from the project's callers: only the fields they set.
 */
package com.brasanor.yundt.cube.center.data.api.dto.request;

import lombok.Data;

@Data
public class AppBundleReqDto {

    /** application code (service id) */
    private String code;

    /** application version */
    private String version;

    /** bundle code: groupId_artifactId without the "bundle-" prefix */
    private String bundleCode;

    private String bundleVersion;
}
