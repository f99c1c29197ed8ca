/*
 * Stand-in for the inventory and inventory-share centers' endpoints that sourcing calls
 * (ICsInventoryExposedQueryApi, IChannelWarehouseApi, IVirtualWarehouseApi), written from the source
 * center's callers: each answer is filtered from StandinData by the request's codes.
 */
package standin.centers;

import static standin.centers.StandinData.eq;
import static standin.centers.StandinData.in;

import com.brasanor.rest.RestResponse;
import com.brasanor.yundt.cube.center.inventory.api.cs.inventory.ICsInventoryExposedQueryApi;
import com.brasanor.yundt.cube.center.inventory.dto.request.cs.basics.CsInventoryBasicsQueryReqDto;
import com.brasanor.yundt.cube.center.inventory.dto.response.cs.basics.CsInventoryBasicsQueryRespDto;
import com.brasanor.yundt.cube.center.inventory.dto.response.cs.warehouse.CsLogicWarehouseRespDto;
import com.brasanor.yundt.cube.center.inventory.share.api.IChannelWarehouseApi;
import com.brasanor.yundt.cube.center.inventory.share.api.IVirtualWarehouseApi;
import com.brasanor.yundt.cube.center.inventory.share.api.dto.response.ChannelWarehouseRespDto;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.springframework.beans.BeanUtils;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

public class InventoryCenterStandin {

    /**
     * Stock rows (one per batch) of the requested warehouses and skus; with totalQueryFlag TRUE one row
     * per warehouse and sku, its available the sum of the batches
     */
    @RestController
    @RequestMapping("/v1/cs/inventory/exposed")
    public static class InventoryExposed implements ICsInventoryExposedQueryApi {
        private final StandinData data;

        public InventoryExposed(StandinData data) {
            this.data = data;
        }

        @Override
        public RestResponse<List<CsInventoryBasicsQueryRespDto>> queryCommonInventory(CsInventoryBasicsQueryReqDto reqDto) {
            List<CsInventoryBasicsQueryRespDto> rows = data.rows("inventory", CsInventoryBasicsQueryRespDto.class,
                    in("warehouseCode", reqDto.getWarehouseCodeList()).and(in("longCode", reqDto.getLongCodeList())));
            return new RestResponse<>(Boolean.TRUE.equals(reqDto.getTotalQueryFlag()) ? totals(rows) : rows);
        }
    }

    /**
     * One row per warehouse and sku of the stock rows: the fields of its first batch without the batch's own, available the sum
     */
    static List<CsInventoryBasicsQueryRespDto> totals(List<CsInventoryBasicsQueryRespDto> rows) {
        Map<String, CsInventoryBasicsQueryRespDto> totals = new LinkedHashMap<>();
        for (CsInventoryBasicsQueryRespDto row : rows) {
            CsInventoryBasicsQueryRespDto total = totals.computeIfAbsent(row.getWarehouseCode() + "|" + row.getLongCode(), key -> {
                CsInventoryBasicsQueryRespDto dto = new CsInventoryBasicsQueryRespDto();
                BeanUtils.copyProperties(row, dto, "batch", "produceTime", "expireTime", "available");
                dto.setAvailable(BigDecimal.ZERO);
                return dto;
            });
            total.setAvailable(total.getAvailable().add(row.getAvailable() == null ? BigDecimal.ZERO : row.getAvailable()));
        }
        return new ArrayList<>(totals.values());
    }

    @RestController
    @RequestMapping("/v1/share/channelWarehouse")
    public static class ChannelWarehouse implements IChannelWarehouseApi {
        private final StandinData data;

        public ChannelWarehouse(StandinData data) {
            this.data = data;
        }

        @Override
        public RestResponse<List<ChannelWarehouseRespDto>> queryByCodes(Set<String> codes) {
            return new RestResponse<>(data.rows("channelWarehouses", ChannelWarehouseRespDto.class, in("warehouseCode", codes)));
        }

        @Override
        public RestResponse<ChannelWarehouseRespDto> queryByPrimaryKey(Long id) {
            return new RestResponse<>(data.rows("channelWarehouses", ChannelWarehouseRespDto.class, eq("id", id)).stream().findFirst().orElse(null));
        }
    }

    /**
     * The logic warehouses of a virtual (supply) warehouse
     */
    @RestController
    @RequestMapping("/v1/share/virtualWarehouse")
    public static class VirtualWarehouse implements IVirtualWarehouseApi {
        private final StandinData data;

        public VirtualWarehouse(StandinData data) {
            this.data = data;
        }

        @Override
        public RestResponse<List<CsLogicWarehouseRespDto>> queryLogicWarehouse(String virtualWarehouseCode) {
            return new RestResponse<>(data.rows("virtualWarehouses", ChannelWarehouseRespDto.class, eq("warehouseCode", virtualWarehouseCode))
                    .stream().findFirst().map(ChannelWarehouseRespDto::getLogicWarehouseList).orElse(new ArrayList<>()));
        }
    }
}
