/*
 * Adapts ISplitStockRecordApi to ISplitStockRecordService and holds no state beyond the injected
 * service. The add call wraps the service's returned Long in a new RestResponse. Modify and remove
 * return RestResponse.VOID once the service returns.
 */
package com.brasanor.cube.center.source.biz.apiimpl;

import com.brasanor.cube.center.source.api.ISplitStockRecordApi;
import com.brasanor.cube.center.source.api.dto.request.SplitStockRecordReqDto;
import com.brasanor.cube.center.source.biz.service.ISplitStockRecordService;
import com.brasanor.rest.RestResponse;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class SplitStockRecordApiImpl implements ISplitStockRecordApi {

	@Resource
	private ISplitStockRecordService splitStockRecordService;

	@Override
	public RestResponse<Long> addSplitStockRecord(SplitStockRecordReqDto addReqDto) {
		// No check is made on addReqDto, so any validation of it falls to the service.
		return new RestResponse<>(splitStockRecordService.addSplitStockRecord(addReqDto));
	}

	@Override
	public RestResponse<Void> modifySplitStockRecord(SplitStockRecordReqDto modifyReqDto) {
		splitStockRecordService.modifySplitStockRecord(modifyReqDto);
        return RestResponse.VOID;
	}

	@Override
	public RestResponse<Void> removeSplitStockRecord(String ids, Long instanceId) {
		// The ids value is forwarded as one unsplit string with instanceId. An exception from the
		// service propagates instead of producing the VOID response.
		splitStockRecordService.removeSplitStockRecord(ids, instanceId);
        return RestResponse.VOID;
	}
}
