/*
 * Stand-in for the supply-chain center's logic warehouse query api (com.brasanor.tcbj.api.query.ILogicWarehouseQueryApi), written from the project's callers: the methods they call,
 * as a Feign client whose service name and url come from settings.
 */
package com.brasanor.tcbj.api.query;

import com.brasanor.rest.RestResponse;
import com.brasanor.tcbj.api.dto.request.WarehouseThresholReqDto;
import com.brasanor.tcbj.api.dto.response.LogicWarehouseRespDto;
import com.brasanor.tcbj.api.dto.response.WarehouseThresholdRespDto;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

@FeignClient(contextId = "com-brasanor-tcbj-api-query-ILogicWarehouseQueryApi", name = "${tcbj.center.api.name:tcbj-center}", url = "${tcbj.center.api:}", path = "/v1/tcbj/logicWarehouse")
public interface ILogicWarehouseQueryApi {

    @PostMapping("/threshold")
    RestResponse<List<WarehouseThresholdRespDto>> queryWarehouseThreshold(@RequestBody WarehouseThresholReqDto reqDto);

    @PostMapping("/inTransit")
    RestResponse<List<LogicWarehouseRespDto>> queryInTransitWarehouseByCode(@RequestBody List<String> warehouseCodes);
}
