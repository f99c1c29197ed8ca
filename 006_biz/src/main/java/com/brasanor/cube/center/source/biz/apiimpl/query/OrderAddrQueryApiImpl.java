/*
 * Gives read access to order addresses. Each lookup is passed to the injected address service, and
 * the value it returns is wrapped in a RestResponse without conversion.
 */
package com.brasanor.cube.center.source.biz.apiimpl.query;

import com.brasanor.cube.center.source.api.dto.response.OrderAddrRespDto;
import com.brasanor.cube.center.source.api.query.IOrderAddrQueryApi;
import com.brasanor.cube.center.source.biz.service.IOrderAddrService;
import com.brasanor.rest.RestResponse;
import com.github.pagehelper.PageInfo;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * <p>
 *  查询服务实现
 * </p>
 */
@Service
public class OrderAddrQueryApiImpl implements IOrderAddrQueryApi {

    @Resource
    private IOrderAddrService orderAddrService;

    @Override
    public RestResponse<OrderAddrRespDto> queryById(Long id) {
        return new RestResponse<>(orderAddrService.queryById(id));
    }

    /**
     * The filter, page number and page size go to the service unchanged, and the PageInfo it
     * builds is returned as it is.
     */
    @Override
    public RestResponse<PageInfo<OrderAddrRespDto>> queryByPage(String filter, Integer pageNum, Integer pageSize) {
        return new RestResponse<>(orderAddrService.queryByPage(filter, pageNum, pageSize));
    }
}
