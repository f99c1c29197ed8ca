/*
 * Declares the service for freight cost and profit data: add, modify, remove, reads by id and by
 * page, a lookup by warehouse codes and delivery region, a batch save, and a count for a filter.
 */
package com.brasanor.cube.center.source.biz.service;

import com.brasanor.cube.center.source.api.dto.request.FreightCostReqDto;
import com.brasanor.cube.center.source.api.dto.response.FreightCostRespDto;
import com.github.pagehelper.PageInfo;

import java.util.List;

/**
 * <p>
 * 运费成本利润 服务类
 * </p>
 */
public interface IFreightCostService {

	public Long addFreightCost(FreightCostReqDto reqDto);

    public void modifyFreightCost(FreightCostReqDto reqDto);

    /**
     * Removal takes only the operator and no id, so its scope is set by the implementation.
     */
    public void removeFreightCost(String operator);

	public FreightCostRespDto queryById(Long id);

	public PageInfo<FreightCostRespDto> queryByPage(String filter, Integer pageNum, Integer pageSize);

    /**
     * 根据 仓库编码、收货地省编码、市编码、区编码 查询运费信息
     */
    List<FreightCostRespDto> queryListByWarehouseCodesAndRegionCode(List<String> warehouseCodeList,
                                                                    String provinceCode, String cityCode, String districtCode);

    /**
     * 批量保存
     */
    void batchSave(List<FreightCostReqDto> fixDatas);

    /**
     * Counts rows for a filter string, presumably the same kind of filter that queryByPage takes.
     */
    Integer queryByCount(String filter);
}
