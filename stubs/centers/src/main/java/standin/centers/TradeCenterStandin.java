/*
 * Stand-in for the trade center's sale order query endpoints (ISaleOrderQueryApi), written from the
 * source center's callers: the sale orders of StandinData, found by order no, by main order no without
 * the excluded statuses, or the customer's newest (the last given for that customerId).
 */
package standin.centers;

import static standin.centers.StandinData.eq;

import com.brasanor.rest.RestResponse;
import com.brasanor.yundt.cube.center.trade.api.dto.request.SaleOrderQueryReqDto;
import com.brasanor.yundt.cube.center.trade.api.dto.response.BizSaleOrderRespDto;
import com.brasanor.yundt.cube.center.trade.api.dto.response.SaleOrderRespDto;
import com.brasanor.yundt.cube.center.trade.api.query.ISaleOrderQueryApi;

import java.util.List;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/v1/trade/saleOrder")
public class TradeCenterStandin implements ISaleOrderQueryApi {

    private final StandinData data;

    public TradeCenterStandin(StandinData data) {
        this.data = data;
    }

    @Override
    public RestResponse<BizSaleOrderRespDto> queryByOrderNo(String orderNo) {
        return new RestResponse<>(data.rows("saleOrders", BizSaleOrderRespDto.class, eq("saleOrderNo", orderNo)).stream().findFirst().orElse(null));
    }

    @Override
    public RestResponse<List<SaleOrderRespDto>> queryByParamList(SaleOrderQueryReqDto reqDto) {
        List<String> excluded = reqDto.getNotOrderStatusList();
        return new RestResponse<>(data.rows("saleOrders", SaleOrderRespDto.class, eq("mainOrderNo", reqDto.getMainOrderNo())
                .and(row -> excluded == null || !excluded.contains(String.valueOf(row.get("orderStatus"))))));
    }

    @Override
    public RestResponse<BizSaleOrderRespDto> queryNewestOrderByCustomerId(Long customerId) {
        List<BizSaleOrderRespDto> orders = data.rows("saleOrders", BizSaleOrderRespDto.class, eq("customerId", customerId));
        return new RestResponse<>(orders.isEmpty() ? null : orders.get(orders.size() - 1));
    }
}
