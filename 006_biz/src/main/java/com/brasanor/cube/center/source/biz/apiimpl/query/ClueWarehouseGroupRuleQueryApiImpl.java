/*
 * Gives read access to the header records of the goods distribution warehouse group rules. Each
 * call is passed to the injected rule service, and its return value is wrapped in a RestResponse.
 * The class adds no logic of its own.
 */
package com.brasanor.cube.center.source.biz.apiimpl.query;

import com.brasanor.cube.center.source.api.dto.response.ClueWarehouseGroupRuleRespDto;
import com.brasanor.cube.center.source.api.query.IClueWarehouseGroupRuleQueryApi;
import com.brasanor.cube.center.source.biz.service.IClueWarehouseGroupRuleService;
import com.brasanor.rest.RestResponse;
import com.github.pagehelper.PageInfo;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 商品配货仓库组主表查询服务实现
 * </p>
 */
@Service
public class ClueWarehouseGroupRuleQueryApiImpl implements IClueWarehouseGroupRuleQueryApi {

    @Resource
    private IClueWarehouseGroupRuleService clueWarehouseGroupRuleService;

    @Override
    public RestResponse<ClueWarehouseGroupRuleRespDto> queryById(Long id) {
        return new RestResponse<>(clueWarehouseGroupRuleService.queryById(id));
    }

    /**
     * The filter, page number and page size are forwarded unchanged to the service's paging query.
     */
    @Override
    public RestResponse<PageInfo<ClueWarehouseGroupRuleRespDto>> queryByPage(String filter, Integer pageNum, Integer pageSize) {
        return new RestResponse<>(clueWarehouseGroupRuleService.queryByPage(filter, pageNum, pageSize));
    }
}
