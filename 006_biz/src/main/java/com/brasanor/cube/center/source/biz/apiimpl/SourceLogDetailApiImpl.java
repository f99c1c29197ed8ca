/*
 * Adapts ISourceLogDetailApi to ISourceLogDetailService, one call per method. The add call wraps
 * the service's returned Long in a new RestResponse. Modify and remove return RestResponse.VOID
 * after the service call.
 */
package com.brasanor.cube.center.source.biz.apiimpl;

import com.brasanor.cube.center.source.api.ISourceLogDetailApi;
import com.brasanor.cube.center.source.api.dto.request.SourceLogDetailReqDto;
import com.brasanor.cube.center.source.biz.service.ISourceLogDetailService;
import com.brasanor.rest.RestResponse;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class SourceLogDetailApiImpl implements ISourceLogDetailApi {

	@Resource
	private ISourceLogDetailService sourceLogDetailService;

	@Override
	public RestResponse<Long> addSourceLogDetail(SourceLogDetailReqDto addReqDto) {
		// The response carries exactly the Long the service returns, and addReqDto is not
		// validated here before the call.
		return new RestResponse<>(sourceLogDetailService.addSourceLogDetail(addReqDto));
	}

	@Override
	public RestResponse<Void> modifySourceLogDetail(SourceLogDetailReqDto modifyReqDto) {
		sourceLogDetailService.modifySourceLogDetail(modifyReqDto);
        return RestResponse.VOID;
	}

	@Override
	public RestResponse<Void> removeSourceLogDetail(String ids, Long instanceId) {
		// The ids string and instanceId pass through untouched.
		sourceLogDetailService.removeSourceLogDetail(ids, instanceId);
        return RestResponse.VOID;
	}
}
