/*
 * Stand-in for the report center's warehouse and inventory endpoints (com.yunxi.dg.base.center.report.api.inventory),
 * written from the source center's callers: each answer is filtered from StandinData by the request's codes.
 */
package standin.centers;

import static standin.centers.StandinData.eq;
import static standin.centers.StandinData.in;

import com.brasanor.rest.RestResponse;
import com.brasanor.yundt.cube.center.inventory.dto.response.cs.basics.CsInventoryBasicsQueryRespDto;
import com.yunxi.dg.base.center.report.api.inventory.IDgLogicInventoryApi;
import com.yunxi.dg.base.center.report.api.inventory.IDgLogicInventoryTotalApi;
import com.yunxi.dg.base.center.report.api.inventory.IDgLogicWarehouseApi;
import com.yunxi.dg.base.center.report.api.inventory.IDgPhysicsWarehouseApi;
import com.yunxi.dg.base.center.report.api.inventory.IDgWarehouseAddressApi;
import com.yunxi.dg.base.center.report.dto.inventory.DgLogicInventoryDto;
import com.yunxi.dg.base.center.report.dto.inventory.DgLogicInventoryListReqDto;
import com.yunxi.dg.base.center.report.dto.inventory.DgLogicInventoryTotalDto;
import com.yunxi.dg.base.center.report.dto.inventory.DgLogicInventoryTotalPageReqDto;
import com.yunxi.dg.base.center.report.dto.inventory.DgLogicWarehouseDto;
import com.yunxi.dg.base.center.report.dto.inventory.DgLogicWarehousePageReqDto;
import com.yunxi.dg.base.center.report.dto.inventory.DgPhysicsWarehouseDto;
import com.yunxi.dg.base.center.report.dto.inventory.DgWarehouseAddressDto;
import com.yunxi.dg.base.center.report.dto.inventory.DgWarehouseAddressPageReqDto;

import java.util.ArrayList;
import java.util.List;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

public class ReportCenterStandin {

    @RestController
    @RequestMapping("/v1/dg/logicWarehouse")
    public static class LogicWarehouse implements IDgLogicWarehouseApi {
        private final StandinData data;

        public LogicWarehouse(StandinData data) {
            this.data = data;
        }

        @Override
        public RestResponse<List<DgLogicWarehouseDto>> queryList(DgLogicWarehousePageReqDto reqDto) {
            return new RestResponse<>(data.rows("logicWarehouses", DgLogicWarehouseDto.class,
                    in("warehouseCode", reqDto.getWarehouseCodes()).and(in("physicsWarehouseCode", reqDto.getPhysicsWarehouseCodes()))));
        }

        @Override
        public RestResponse<DgLogicWarehouseDto> get(Long id) {
            return new RestResponse<>(data.rows("logicWarehouses", DgLogicWarehouseDto.class, eq("id", id)).stream().findFirst().orElse(null));
        }
    }

    @RestController
    @RequestMapping("/v1/dg/logicInventory")
    public static class LogicInventory implements IDgLogicInventoryApi {
        private final StandinData data;

        public LogicInventory(StandinData data) {
            this.data = data;
        }

        @Override
        public RestResponse<DgLogicInventoryDto> get(Long id) {
            return new RestResponse<>(data.rows("logicWarehouses", DgLogicInventoryDto.class, eq("id", id)).stream().findFirst().orElse(null));
        }

        @Override
        public RestResponse<List<DgLogicInventoryDto>> queryList(DgLogicInventoryListReqDto reqDto) {
            return new RestResponse<>(data.rows("logicWarehouses", DgLogicInventoryDto.class, in("organizationCode", reqDto.getOrganizationCodeList())));
        }
    }

    /**
     * Available stock per logic warehouse and sku: the sum of its batches
     */
    @RestController
    @RequestMapping("/v1/dg/logicInventoryTotal")
    public static class LogicInventoryTotal implements IDgLogicInventoryTotalApi {
        private final StandinData data;

        public LogicInventoryTotal(StandinData data) {
            this.data = data;
        }

        @Override
        public RestResponse<List<DgLogicInventoryTotalDto>> queryList(DgLogicInventoryTotalPageReqDto reqDto) {
            List<DgLogicInventoryTotalDto> totals = new ArrayList<>();
            for (CsInventoryBasicsQueryRespDto row : InventoryCenterStandin.totals(data.rows("inventory", CsInventoryBasicsQueryRespDto.class,
                    in("warehouseCode", reqDto.getLogicWarehouseCodeList()).and(in("longCode", reqDto.getSkuCodeList()))))) {
                DgLogicInventoryTotalDto dto = new DgLogicInventoryTotalDto();
                dto.setWarehouseCode(row.getWarehouseCode());
                dto.setSkuCode(row.getLongCode());
                dto.setAvailable(row.getAvailable());
                totals.add(dto);
            }
            return new RestResponse<>(totals);
        }
    }

    @RestController
    @RequestMapping("/v1/dg/physicsWarehouse")
    public static class PhysicsWarehouse implements IDgPhysicsWarehouseApi {
        private final StandinData data;

        public PhysicsWarehouse(StandinData data) {
            this.data = data;
        }

        @Override
        public RestResponse<List<DgPhysicsWarehouseDto>> queryAll() {
            return new RestResponse<>(data.rows("physicsWarehouses", DgPhysicsWarehouseDto.class));
        }
    }

    @RestController
    @RequestMapping("/v1/dg/warehouseAddress")
    public static class WarehouseAddress implements IDgWarehouseAddressApi {
        private final StandinData data;

        public WarehouseAddress(StandinData data) {
            this.data = data;
        }

        @Override
        public RestResponse<List<DgWarehouseAddressDto>> queryList(DgWarehouseAddressPageReqDto reqDto) {
            return new RestResponse<>(data.rows("warehouseAddresses", DgWarehouseAddressDto.class, in("warehouseCode", reqDto.getWarehouseCodes())));
        }
    }
}
