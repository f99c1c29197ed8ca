/*
 * Service contract for warehouse supply ranges by branch: add, modify, remove by id string, batch
 * save, read by id or keyword page, query by warehouse codes and region, and count by a path
 * string.
 */
package com.brasanor.cube.center.source.biz.service;

import com.brasanor.cube.center.source.api.dto.request.WarehouseProvideGoodsRangeReqDto;
import com.brasanor.cube.center.source.api.dto.response.WarehouseProvideGoodsRangeRespDto;
import com.github.pagehelper.PageInfo;

import java.util.List;

/**
 * <p>
 * 仓分机构供货范围 服务接口
 * </p>
 *
 */
public interface IWarehouseProvideGoodsRangeService {
    Long addWarehouseProvideGoodsRange(WarehouseProvideGoodsRangeReqDto warehouseProvideGoodsRangeReqDto);

    void modifyWarehouseProvideGoodsRange(WarehouseProvideGoodsRangeReqDto warehouseProvideGoodsRangeReqDto);

    void removeWarehouseProvideGoodsRange(String ids);

    WarehouseProvideGoodsRangeRespDto queryById(Long id);

    PageInfo<WarehouseProvideGoodsRangeRespDto> queryByPage(String keyword, Integer pageNum, Integer pageSize);

    /**
     * Filters by a list of warehouse codes together with province, city and district codes.
     */
    List<WarehouseProvideGoodsRangeRespDto> queryWarehouseProvideGoodsRangeRespDtoListByWarehouseCode(List<String> warehouseCodes, String provinceCode, String cityCode, String districtCode);

    void batchSave(List<WarehouseProvideGoodsRangeReqDto> reqDtoList);

    /**
     * Returns an Integer count for the given string.
     */
    Integer queryByCount(String indentityePath);
}
