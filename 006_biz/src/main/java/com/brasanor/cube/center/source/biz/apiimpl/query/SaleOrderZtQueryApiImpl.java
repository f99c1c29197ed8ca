/*
 * Serves sale order lookups as a Spring bean. Each call passes its arguments unchanged to the
 * injected service and wraps the result in a RestResponse. No checks or conversions happen here,
 * so paging, filtering and the not-found case all depend on the service's behaviour.
 */
package com.brasanor.cube.center.source.biz.apiimpl.query;

import com.brasanor.cube.center.source.api.dto.response.SaleOrderZtRespDto;
import com.brasanor.cube.center.source.api.query.ISaleOrderZtQueryApi;
import com.brasanor.cube.center.source.biz.service.ISaleOrderZtService;
import com.brasanor.rest.RestResponse;
import com.github.pagehelper.PageInfo;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 销售单 查询接口
 * </p>
 */
@Service
public class SaleOrderZtQueryApiImpl implements ISaleOrderZtQueryApi {

    /**
     * Injected by resource lookup. Both query methods call it directly, so the bean cannot answer
     * any request without it.
     */
    @Resource
    private ISaleOrderZtService saleOrderZtService;
	
    @Override
    public RestResponse<SaleOrderZtRespDto> queryById(Long id) {
        return new RestResponse<SaleOrderZtRespDto>(saleOrderZtService.queryById(id));
    }

    @Override
    public RestResponse<PageInfo<SaleOrderZtRespDto>> queryByPage(String filter, Integer pageNum, Integer pageSize) {
        return new RestResponse<PageInfo<SaleOrderZtRespDto>>(saleOrderZtService.queryByPage(filter, pageNum, pageSize));
    }

}
