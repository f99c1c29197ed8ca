/*
 * Stand-in for the data center's region (com.brasanor.yundt.cube.center.data.api.dto.response.PcpRegionRespDto), written from the project's callers:
 * only the fields they read and write.
 */
package com.brasanor.yundt.cube.center.data.api.dto.response;

import lombok.Data;

@Data
public class PcpRegionRespDto {

    private String code;

    private String name;

    private String locationX;

    private String locationY;
}
