/*
 * Gives read access to the configuration that links goods to warehouse groups. Each lookup is
 * passed to the injected warehouse group service, and the service's return value is wrapped in a
 * RestResponse. No conversion or checking happens at this layer.
 */
package com.brasanor.cube.center.source.biz.apiimpl.query;

import com.brasanor.cube.center.source.api.dto.response.ClueWarehouseGroupRespDto;
import com.brasanor.cube.center.source.api.query.IClueWarehouseGroupQueryApi;
import com.brasanor.cube.center.source.biz.service.IClueWarehouseGroupService;
import com.brasanor.rest.RestResponse;
import com.github.pagehelper.PageInfo;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 商品仓库组关系配置表查询服务实现
 * </p>
 */
@Service
public class ClueWarehouseGroupQueryApiImpl implements IClueWarehouseGroupQueryApi {

    @Resource
    private IClueWarehouseGroupService clueWarehouseGroupService;

    @Override
    public RestResponse<ClueWarehouseGroupRespDto> queryById(Long id) {
        return new RestResponse<>(clueWarehouseGroupService.queryById(id));
    }

    /**
     * The raw filter string reaches the service as is, together with the page number and page
     * size.
     */
    @Override
    public RestResponse<PageInfo<ClueWarehouseGroupRespDto>> queryByPage(String filter, Integer pageNum, Integer pageSize) {
        return new RestResponse<>(clueWarehouseGroupService.queryByPage(filter, pageNum, pageSize));
    }
}
