/*
 * Gathers lookups used in sourcing: region details from the remote region query API, plus freight
 * costs, warehouse delivery thresholds and warehouse goods ranges from local services. Every
 * method makes one call inside a try block. Any exception is logged with its stack trace and
 * rethrown as a SOURCE_EXECUTE_DATA_QUERY_ERROR business exception carrying a label, so callers
 * see one error type whichever source failed. Results, null included, are returned as produced.
 */
package com.brasanor.cube.center.source.biz.service.impl;

import com.brasanor.cube.center.source.api.dto.response.FreightCostRespDto;
import com.brasanor.cube.center.source.api.dto.response.WarehouseDeliveryThresholdRespDto;
import com.brasanor.cube.center.source.api.dto.response.WarehouseProvideGoodsRangeRespDto;
import com.brasanor.cube.center.source.api.exception.SourceExceptionCode;
import com.brasanor.cube.center.source.biz.service.IFreightCostService;
import com.brasanor.cube.center.source.biz.service.IWarehouseDeliveryThresholdService;
import com.brasanor.cube.center.source.biz.service.IWarehouseProvideGoodsRangeService;
import com.brasanor.icommerce.utils.RestResponseHelper;
import com.brasanor.yundt.cube.center.data.api.dto.request.PcpRegionReqDto;
import com.brasanor.yundt.cube.center.data.api.dto.response.PcpRegionRespDto;
import com.brasanor.yundt.cube.center.data.api.query.IPcpRegionQueryApi;

import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class GeneralDataQuery {

    private final static Logger logger = LoggerFactory.getLogger(GeneralDataQuery.class);

    @Resource
    private IPcpRegionQueryApi pcpRegionQueryApi;

    @Resource
    private IFreightCostService freightCostService;

    @Resource
    private IWarehouseDeliveryThresholdService warehouseDeliveryThresholdService;

    @Resource
    private IWarehouseProvideGoodsRangeService warehouseProvideGoodsRangeService;

    /**
     * Asks the region API for the regions whose codes are in the list; an exception from the call
     * or from extractData unwrapping the response is logged and converted alike.
     */
    public List<PcpRegionRespDto> queryPcpRegionRespDtoListByCodes(List<String> codes) {
        PcpRegionReqDto query = new PcpRegionReqDto();
        query.setCodes(codes);
        List<PcpRegionRespDto> pcpRegionRespDtoList = null;
        try {
            pcpRegionRespDtoList = RestResponseHelper.extractData(pcpRegionQueryApi.queryByList(query));
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            // The cause is only logged; the thrown business exception carries the label, not the
            // original exception.
            throw SourceExceptionCode.SOURCE_EXECUTE_DATA_QUERY_ERROR.buildBizException("区域信息");
        }
        return pcpRegionRespDtoList;
    }

    /**
     * Delegates to IFreightCostService; with FreightCostServiceImpl an empty match arrives as null
     * and is returned unchanged.
     */
    public List<FreightCostRespDto> queryListByWarehouseCodesAndRegionCode(List<String> warehouseCodes,
                                                                           String provinceCode,
                                                                           String cityCode,
                                                                           String areaCode) {

        List<FreightCostRespDto> freightCostRespDtoList = null;
        try {
            freightCostRespDtoList = freightCostService.queryListByWarehouseCodesAndRegionCode(warehouseCodes, provinceCode, cityCode, areaCode);
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            throw SourceExceptionCode.SOURCE_EXECUTE_DATA_QUERY_ERROR.buildBizException("区域信息");
        }
        return freightCostRespDtoList;
    }

    /**
     * Fetches delivery thresholds for the given warehouse codes, reporting failures under the
     * threshold label.
     */
    public List<WarehouseDeliveryThresholdRespDto> queryListWarehouseDeliveryThresholdByWarehouseCodes(List<String> warehouseCodes) {
        List<WarehouseDeliveryThresholdRespDto> warehouseDeliveryThresholdRespDtoList = null;
        try {
            warehouseDeliveryThresholdRespDtoList = warehouseDeliveryThresholdService.queryByWarehouseCodes(warehouseCodes);
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            throw SourceExceptionCode.SOURCE_EXECUTE_DATA_QUERY_ERROR.buildBizException("发货阈值");
        }
        return warehouseDeliveryThresholdRespDtoList;
    }

    /**
     * Passes warehouse and region codes straight to the goods range service; failures are reported
     * under the same label as the region lookup.
     */
    public List<WarehouseProvideGoodsRangeRespDto> queryWarehouseProvideGoodsRangeRespDtoListByWarehouseCode(List<String> warehouseCodes,
                                                                                                             String provinceCode,
                                                                                                             String cityCode,
                                                                                                             String areaCode) {
        List<WarehouseProvideGoodsRangeRespDto> warehouseProvideGoodsRangeRespDtoList = null;
        try {
            warehouseProvideGoodsRangeRespDtoList = warehouseProvideGoodsRangeService.queryWarehouseProvideGoodsRangeRespDtoListByWarehouseCode(
                    warehouseCodes, provinceCode, cityCode, areaCode);
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            throw SourceExceptionCode.SOURCE_EXECUTE_DATA_QUERY_ERROR.buildBizException("区域信息");
        }
        return warehouseProvideGoodsRangeRespDtoList;
    }
}
