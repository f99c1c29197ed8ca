/*
 * Data carrier for one error code and its message, tagged with the module it belongs to.
 */
package com.brasanor.cube.maven.plugin.scan.dto;

import lombok.Data;

/**
 * 错误码
 */
@Data
public class ErrorCodeDto {
    private String moduleCode;
    private String moduleName;
    private String code;
    private String message;
}
