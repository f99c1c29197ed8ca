/*
 * Adapts ISourceLogApi to ISourceLogService with no logic of its own. The add call returns the
 * service's Long in a new RestResponse, while modify and remove return RestResponse.VOID.
 */
package com.brasanor.cube.center.source.biz.apiimpl;

import com.brasanor.cube.center.source.api.ISourceLogApi;
import com.brasanor.cube.center.source.api.dto.request.SourceLogReqDto;
import com.brasanor.cube.center.source.biz.service.ISourceLogService;
import com.brasanor.rest.RestResponse;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class SourceLogApiImpl implements ISourceLogApi {

	@Resource
	private ISourceLogService sourceLogService;

	@Override
	public RestResponse<Long> addSourceLog(SourceLogReqDto addReqDto) {
		return new RestResponse<>(sourceLogService.addSourceLog(addReqDto));
	}

	@Override
	public RestResponse<Void> modifySourceLog(SourceLogReqDto modifyReqDto) {
		sourceLogService.modifySourceLog(modifyReqDto);
		return RestResponse.VOID;
	}

	@Override
	public RestResponse<Void> removeSourceLog(String ids, Long instanceId) {
		// Failure can reach the caller only as an exception from the service, because this method
		// returns the same VOID response whenever the call completes.
		sourceLogService.removeSourceLog(ids, instanceId);
        return RestResponse.VOID;
	}
}
