/*
 * Service contract for warehouse delivery threshold settings: add, modify, remove by id string,
 * batch save, and read by id, by a list of warehouse codes or as a keyword page.
 */
package com.brasanor.cube.center.source.biz.service;

import com.brasanor.cube.center.source.api.dto.request.WarehouseDeliveryThresholdReqDto;
import com.brasanor.cube.center.source.api.dto.response.WarehouseDeliveryThresholdRespDto;
import com.github.pagehelper.PageInfo;

import java.util.List;

/**
 * <p>
 * 仓库发货阈值类型及配置 服务接口
 * </p>
 *
 */
public interface IWarehouseDeliveryThresholdService {

    Long addWarehouseDeliveryThreshold(WarehouseDeliveryThresholdReqDto warehouseDeliveryThresholdDto);

    void modifyWarehouseDeliveryThreshold(WarehouseDeliveryThresholdReqDto warehouseDeliveryThresholdDto);

    /**
     * Unlike most sibling removals, no modifier id is passed with the ids.
     */
    void removeWarehouseDeliveryThreshold(String ids);

    WarehouseDeliveryThresholdRespDto queryById(Long id);

    /**
     * Takes warehouse codes as a list, so several warehouses are queried in one call.
     */
    List<WarehouseDeliveryThresholdRespDto> queryByWarehouseCodes(List<String> warehouseCodes);

    PageInfo<WarehouseDeliveryThresholdRespDto> queryByPage(String keyword, Integer pageNum, Integer pageSize);

    void batchSave(List<WarehouseDeliveryThresholdReqDto> reqDtoList);


}
