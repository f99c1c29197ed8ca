/*
 * Gives read access to the table of disabled physical warehouses. Each call is passed to the
 * injected disable service, and its result is wrapped in a RestResponse. Besides lookup by id and
 * paging, there is an unfiltered list query.
 */
package com.brasanor.cube.center.source.biz.apiimpl.query;

import com.brasanor.cube.center.source.api.dto.response.PhysicsWarehouseDisableRespDto;
import com.brasanor.cube.center.source.api.query.IPhysicsWarehouseDisableQueryApi;
import com.brasanor.cube.center.source.biz.service.IPhysicsWarehouseDisableService;
import com.brasanor.rest.RestResponse;
import com.github.pagehelper.PageInfo;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 物理仓禁用表查询服务实现
 * </p>
 */
@Service
public class PhysicsWarehouseDisableQueryApiImpl implements IPhysicsWarehouseDisableQueryApi {

    @Resource
    private IPhysicsWarehouseDisableService physicsWarehouseDisableService;

    @Override
    public RestResponse<PhysicsWarehouseDisableRespDto> queryById(Long id) {
        return new RestResponse<>(physicsWarehouseDisableService.queryById(id));
    }

    /**
     * The filter, page number and page size are forwarded unchanged to the service's paging query.
     */
    @Override
    public RestResponse<PageInfo<PhysicsWarehouseDisableRespDto>> queryByPage(String filter, Integer pageNum, Integer pageSize) {
        return new RestResponse<>(physicsWarehouseDisableService.queryByPage(filter, pageNum, pageSize));
    }

    /**
     * Takes no filter or paging arguments, so the list holds whatever the service's queryList
     * returns, with no PageInfo around it.
     */
    @Override
    public RestResponse<List<PhysicsWarehouseDisableRespDto>> queryList() {
        return new RestResponse<>(physicsWarehouseDisableService.queryList());
    }
}
