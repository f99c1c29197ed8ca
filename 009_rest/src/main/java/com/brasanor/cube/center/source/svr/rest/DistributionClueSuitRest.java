/*
 * Serves create, update, delete and lookup of distribution clue suits under
 * /v1/source/distributionClueSuit. Add, modify and remove go to the injected command service, and
 * the id and paged lookups go to the query service. Nothing is transformed on the way: arguments
 * pass through as Spring bound them, and the service's RestResponse comes back unchanged.
 */
package com.brasanor.cube.center.source.svr.rest;

import com.brasanor.cube.center.source.api.IDistributionClueSuitApi;
import com.brasanor.cube.center.source.api.dto.request.DistributionClueSuitReqDto;
import com.brasanor.cube.center.source.api.dto.response.DistributionClueSuitRespDto;
import com.brasanor.cube.center.source.api.query.IDistributionClueSuitQueryApi;
import com.brasanor.rest.RestResponse;
import com.github.pagehelper.PageInfo;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 配货套线索 增删改查rest接口
 */
@RestController
@RequestMapping("/v1/source/distributionClueSuit")
public class DistributionClueSuitRest implements IDistributionClueSuitApi,IDistributionClueSuitQueryApi {

	/**
	 * Target of the three write methods below.
	 */
	@Resource
	private IDistributionClueSuitApi distributionClueSuitApi;

	/**
	 * Target of the two read methods below.
	 */
	@Resource
	private IDistributionClueSuitQueryApi distributionClueSuitQueryApi;

	@Override
	public RestResponse<Long> addDistributionClueSuit(@RequestBody DistributionClueSuitReqDto addReqDto) {
		return distributionClueSuitApi.addDistributionClueSuit(addReqDto);
	}

	@Override
	public RestResponse<Void> modifyDistributionClueSuit(@RequestBody DistributionClueSuitReqDto modifyReqDto) {
		return distributionClueSuitApi.modifyDistributionClueSuit(modifyReqDto);
	}

	@Override
	public RestResponse<Void> removeDistributionClueSuit(@PathVariable(value = "ids") String ids,
			@RequestParam(value = "instanceId") Long instanceId) {
		// The ids path string is passed on without parsing. If the instanceId query parameter is
		// missing, Spring answers with a 400 before this method is entered.
		return distributionClueSuitApi.removeDistributionClueSuit(ids, instanceId);
	}

	@Override
	public RestResponse<DistributionClueSuitRespDto> queryById(@PathVariable(value = "id") Long id) {
		return distributionClueSuitQueryApi.queryById(id);
	}

	@Override
	public RestResponse<PageInfo<DistributionClueSuitRespDto>> queryByPage(@RequestParam(value = "filter") String filter,
			@RequestParam(required = false, value = "pageNum", defaultValue = "1") Integer pageNum,
			@RequestParam(required = false, value = "pageSize", defaultValue = "10") Integer pageSize) {
		// filter is required, while pageNum and pageSize fall back to 1 and 10. For example, a
		// request that carries only filter reaches the query service as queryByPage(filter, 1,
		// 10). Adding pageSize=50 changes only the size, so the call becomes (filter, 1, 50).
		return distributionClueSuitQueryApi.queryByPage(filter, pageNum, pageSize);
	}
}
