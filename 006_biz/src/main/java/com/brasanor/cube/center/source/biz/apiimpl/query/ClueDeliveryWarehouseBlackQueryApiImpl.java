/*
 * Gives read access to the outbound-warehouse blacklist used when splitting clue delivery orders.
 * Each call is handed to the injected blacklist service, and its result is wrapped in a
 * RestResponse. The class keeps no state beyond that service reference.
 */
package com.brasanor.cube.center.source.biz.apiimpl.query;

import com.brasanor.cube.center.source.api.dto.response.ClueDeliveryWarehouseBlackRespDto;
import com.brasanor.cube.center.source.api.query.IClueDeliveryWarehouseBlackQueryApi;
import com.brasanor.cube.center.source.biz.service.IClueDeliveryWarehouseBlackService;
import com.brasanor.rest.RestResponse;
import com.github.pagehelper.PageInfo;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 线索配货分单出库仓黑名单查询服务实现
 * </p>
 */
@Service
public class ClueDeliveryWarehouseBlackQueryApiImpl implements IClueDeliveryWarehouseBlackQueryApi {

    /**
     * Injected by the Spring container; both queries below depend on it being present.
     */
    @Resource
    private IClueDeliveryWarehouseBlackService clueDeliveryWarehouseBlackService;

    @Override
    public RestResponse<ClueDeliveryWarehouseBlackRespDto> queryById(Long id) {
        return new RestResponse<>(clueDeliveryWarehouseBlackService.queryById(id));
    }

    @Override
    public RestResponse<PageInfo<ClueDeliveryWarehouseBlackRespDto>> queryByPage(String filter, Integer pageNum, Integer pageSize) {
        // The filter string, page number and page size are passed through untouched, so any
        // parsing or paging defaults are decided by the service.
        return new RestResponse<>(clueDeliveryWarehouseBlackService.queryByPage(filter, pageNum, pageSize));
    }
}
