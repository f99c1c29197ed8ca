/*
 * Adapts ISaleOrderZtApi to ISaleOrderZtService. The add call wraps the service's returned Long in
 * a new RestResponse. Modify and remove return RestResponse.VOID after the service call returns.
 */
package com.brasanor.cube.center.source.biz.apiimpl;

import com.brasanor.cube.center.source.api.ISaleOrderZtApi;
import com.brasanor.cube.center.source.api.dto.request.SaleOrderZtReqDto;
import com.brasanor.cube.center.source.biz.service.ISaleOrderZtService;
import com.brasanor.rest.RestResponse;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class SaleOrderZtApiImpl implements ISaleOrderZtApi {

	@Resource
	private ISaleOrderZtService saleOrderZtService;

	@Override
	public RestResponse<Long> addSaleOrderZt(SaleOrderZtReqDto addReqDto) {
		return new RestResponse<>(saleOrderZtService.addSaleOrderZt(addReqDto));
	}

	@Override
	public RestResponse<Void> modifySaleOrderZt(SaleOrderZtReqDto modifyReqDto) {
		// The service call's outcome is not inspected; reaching the return means only that no
		// exception was thrown.
		saleOrderZtService.modifySaleOrderZt(modifyReqDto);
		return RestResponse.VOID;
	}

	@Override
	public RestResponse<Void> removeSaleOrderZt(String ids, Long instanceId) {
		saleOrderZtService.removeSaleOrderZt(ids, instanceId);
        return RestResponse.VOID;
	}
}
