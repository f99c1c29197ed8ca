/*
 * Provides split stock record queries by id and by page. Each call delegates straight to the
 * injected service, and the result is wrapped in a RestResponse. The filter string and page
 * arguments reach the service unchanged, so their meaning and any defaults are set by the service.
 */
package com.brasanor.cube.center.source.biz.apiimpl.query;

import com.brasanor.cube.center.source.api.dto.response.SplitStockRecordRespDto;
import com.brasanor.cube.center.source.api.query.ISplitStockRecordQueryApi;
import com.brasanor.cube.center.source.biz.service.ISplitStockRecordService;
import com.brasanor.rest.RestResponse;
import com.github.pagehelper.PageInfo;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 拆单库存记录 查询接口
 * </p>
 */
@Service
public class SplitStockRecordQueryApiImpl implements ISplitStockRecordQueryApi {

    @Resource
    private ISplitStockRecordService splitStockRecordService;
	
    @Override
    public RestResponse<SplitStockRecordRespDto> queryById(Long id) {
        return new RestResponse<SplitStockRecordRespDto>(splitStockRecordService.queryById(id));
    }

    @Override
    public RestResponse<PageInfo<SplitStockRecordRespDto>> queryByPage(String filter, Integer pageNum, Integer pageSize) {
        return new RestResponse<PageInfo<SplitStockRecordRespDto>>(splitStockRecordService.queryByPage(filter, pageNum, pageSize));
    }

}
