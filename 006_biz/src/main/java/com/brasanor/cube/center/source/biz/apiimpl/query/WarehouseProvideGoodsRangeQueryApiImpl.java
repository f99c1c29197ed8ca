/*
 * Offers queries over the goods ranges that small-B warehouses can supply: by id, by page and as a
 * bare count. All three methods delegate to the injected service and wrap its return value in a
 * RestResponse. The paged and count queries take the same filter string, so a caller can read a
 * total without fetching rows.
 */
package com.brasanor.cube.center.source.biz.apiimpl.query;

import com.brasanor.cube.center.source.api.dto.response.WarehouseProvideGoodsRangeRespDto;
import com.brasanor.cube.center.source.api.query.IWarehouseProvideGoodsRangeQueryApi;
import com.brasanor.cube.center.source.biz.service.IWarehouseProvideGoodsRangeService;
import com.brasanor.rest.RestResponse;
import com.github.pagehelper.PageInfo;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 小B提供货物范围 查询接口
 * </p>
 */
@Service
public class WarehouseProvideGoodsRangeQueryApiImpl implements IWarehouseProvideGoodsRangeQueryApi {

    @Resource
    private IWarehouseProvideGoodsRangeService warehouseProvideGoodsRangeService;
	
    @Override
    public RestResponse<WarehouseProvideGoodsRangeRespDto> queryById(Long id) {
        return new RestResponse<WarehouseProvideGoodsRangeRespDto>(warehouseProvideGoodsRangeService.queryById(id));
    }

    @Override
    public RestResponse<PageInfo<WarehouseProvideGoodsRangeRespDto>> queryByPage(String filter, Integer pageNum, Integer pageSize) {
        return new RestResponse<PageInfo<WarehouseProvideGoodsRangeRespDto>>(warehouseProvideGoodsRangeService.queryByPage(filter, pageNum, pageSize));
    }

    /**
     * Gives the number of matching rows for a filter. Passing the same filter used for queryByPage
     * should yield that query's total, if the service applies filters the same way in both.
     */
    @Override
    public RestResponse<Integer> queryByCount(String filter) {
        return new RestResponse<Integer>(warehouseProvideGoodsRangeService.queryByCount(filter));
    }

}
