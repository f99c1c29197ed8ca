/*
 * Stand-in for the data center's dictionary entry (com.brasanor.yundt.cube.center.data.api.dto.DictDto), written from the project's callers:
 * only the fields they read and write.
 */
package com.brasanor.yundt.cube.center.data.api.dto;

import lombok.Data;

@Data
public class DictDto {

    private String groupCode;

    private String code;

    private String value;
}
