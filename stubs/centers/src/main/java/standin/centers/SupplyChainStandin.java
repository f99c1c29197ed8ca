/*
 * Stand-in for the supply-chain center's endpoints that sourcing calls (ILogicWarehouseQueryApi,
 * IOutResultOrderQueryApi), written from the source center's callers: each answer is filtered from
 * StandinData by the request's codes.
 */
package standin.centers;

import static standin.centers.StandinData.in;

import com.brasanor.rest.RestResponse;
import com.brasanor.tcbj.api.dto.request.IntransitCargoQueryDto;
import com.brasanor.tcbj.api.dto.request.WarehouseThresholReqDto;
import com.brasanor.tcbj.api.dto.response.IntransitCargoRespDto;
import com.brasanor.tcbj.api.dto.response.LogicWarehouseRespDto;
import com.brasanor.tcbj.api.dto.response.WarehouseThresholdRespDto;
import com.brasanor.tcbj.api.query.ILogicWarehouseQueryApi;
import com.brasanor.tcbj.api.query.IOutResultOrderQueryApi;
import com.brasanor.yundt.cube.center.inventory.enums.CsWarehouseClassifyEnum;
import com.yunxi.dg.base.center.report.dto.inventory.DgLogicWarehouseDto;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

public class SupplyChainStandin {

    @RestController
    @RequestMapping("/v1/tcbj/logicWarehouse")
    public static class LogicWarehouse implements ILogicWarehouseQueryApi {
        private final StandinData data;

        public LogicWarehouse(StandinData data) {
            this.data = data;
        }

        /**
         * Outbound order counts of the physical warehouses that hold the requested logic warehouses
         */
        @Override
        public RestResponse<List<WarehouseThresholdRespDto>> queryWarehouseThreshold(WarehouseThresholReqDto reqDto) {
            List<String> codes = new ArrayList<>(reqDto.getWarehouseCodeList() == null ? new ArrayList<>() : reqDto.getWarehouseCodeList());
            codes.addAll(data.rows("logicWarehouses", DgLogicWarehouseDto.class, in("warehouseCode", reqDto.getWarehouseCodeList()))
                    .stream().map(DgLogicWarehouseDto::getPhysicsWarehouseCode).collect(Collectors.toList()));
            return new RestResponse<>(data.rows("warehouseThresholds", WarehouseThresholdRespDto.class, in("warehouseCode", codes)));
        }

        /**
         * The in-transit logic warehouses among the requested codes
         */
        @Override
        public RestResponse<List<LogicWarehouseRespDto>> queryInTransitWarehouseByCode(List<String> warehouseCodes) {
            return new RestResponse<>(data.rows("logicWarehouses", LogicWarehouseRespDto.class, in("warehouseCode", warehouseCodes)
                    .and(row -> CsWarehouseClassifyEnum.IN_TRANSIT.getCode().equals(row.get("warehouseClassify")))));
        }
    }

    @RestController
    @RequestMapping("/v1/tcbj/outResultOrder")
    public static class OutResultOrder implements IOutResultOrderQueryApi {
        private final StandinData data;

        public OutResultOrder(StandinData data) {
            this.data = data;
        }

        /**
         * In-transit cargo by batch of the requested logic warehouses and cargo codes
         */
        @Override
        public RestResponse<List<IntransitCargoRespDto>> queryIntransitCargoNum(IntransitCargoQueryDto reqDto) {
            return new RestResponse<>(data.rows("inTransitCargo", IntransitCargoRespDto.class,
                    in("logicWarehouseCode", reqDto.getLogicWarehouseCodes()).and(in("cargoCode", reqDto.getCargoCodes()))));
        }
    }
}
