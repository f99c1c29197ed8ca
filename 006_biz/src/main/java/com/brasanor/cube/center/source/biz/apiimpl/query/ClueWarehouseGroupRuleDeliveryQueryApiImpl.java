/*
 * Gives read access to the child rows of the goods distribution warehouse group rules. Both
 * lookups go to the injected rule delivery service, and the service's result is wrapped in a
 * RestResponse without further change. This layer keeps no state beyond the injected service.
 */
package com.brasanor.cube.center.source.biz.apiimpl.query;

import com.brasanor.cube.center.source.api.dto.response.ClueWarehouseGroupRuleDeliveryRespDto;
import com.brasanor.cube.center.source.api.query.IClueWarehouseGroupRuleDeliveryQueryApi;
import com.brasanor.cube.center.source.biz.service.IClueWarehouseGroupRuleDeliveryService;
import com.brasanor.rest.RestResponse;
import com.github.pagehelper.PageInfo;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 商品配货仓库组子表查询服务实现
 * </p>
 */
@Service
public class ClueWarehouseGroupRuleDeliveryQueryApiImpl implements IClueWarehouseGroupRuleDeliveryQueryApi {

    @Resource
    private IClueWarehouseGroupRuleDeliveryService clueWarehouseGroupRuleDeliveryService;

    @Override
    public RestResponse<ClueWarehouseGroupRuleDeliveryRespDto> queryById(Long id) {
        return new RestResponse<>(clueWarehouseGroupRuleDeliveryService.queryById(id));
    }

    /**
     * The page number and page size arrive as nullable Integers and are forwarded as they are, so
     * handling of a missing value rests with the service.
     */
    @Override
    public RestResponse<PageInfo<ClueWarehouseGroupRuleDeliveryRespDto>> queryByPage(String filter, Integer pageNum, Integer pageSize) {
        return new RestResponse<>(clueWarehouseGroupRuleDeliveryService.queryByPage(filter, pageNum, pageSize));
    }
}
