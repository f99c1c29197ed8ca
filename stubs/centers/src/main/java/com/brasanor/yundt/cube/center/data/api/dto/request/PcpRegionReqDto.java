/*
 * Stand-in for the data center's region query (com.brasanor.yundt.cube.center.data.api.dto.request.PcpRegionReqDto), written from the project's callers:
 * only the fields they read and write.
 */
package com.brasanor.yundt.cube.center.data.api.dto.request;

import java.util.List;
import lombok.Data;

@Data
public class PcpRegionReqDto {

    private List<String> codes;
}
