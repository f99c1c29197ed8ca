/*
 * Exposes create, update, delete and lookup of distribution clues over HTTP under the
 * /v1/source/distributionClue prefix, as a thin pass-through. Write calls go to the injected
 * command service and read calls to the injected query service. Each method hands its bound
 * arguments over unchanged and returns that service's RestResponse as is, so validation,
 * persistence and error handling all happen downstream.
 */
package com.brasanor.cube.center.source.svr.rest;

import com.brasanor.cube.center.source.api.IDistributionClueApi;
import com.brasanor.cube.center.source.api.dto.request.DistributionClueReqDto;
import com.brasanor.cube.center.source.api.dto.request.DistributionClueSuitActReqDto;
import com.brasanor.cube.center.source.api.dto.response.DistributionClueActRespDto;
import com.brasanor.cube.center.source.api.dto.response.DistributionClueRespDto;
import com.brasanor.cube.center.source.api.query.IDistributionClueQueryApi;
import com.brasanor.rest.RestResponse;
import com.github.pagehelper.PageInfo;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 配货线索 增删改查rest接口
 */
@RestController
@RequestMapping("/v1/source/distributionClue")
public class DistributionClueRest implements IDistributionClueApi, IDistributionClueQueryApi {

	@Resource
	private IDistributionClueApi distributionClueApi;

	/**
	 * Receives every read call, so reads stay apart from the write path.
	 */
	@Resource
	private IDistributionClueQueryApi distributionClueQueryApi;

	@Override
	public RestResponse<Long> addDistributionClue(@RequestBody DistributionClueReqDto addReqDto) {
		return distributionClueApi.addDistributionClue(addReqDto);
	}

	@Override
	public RestResponse<Void> modifyDistributionClue(@RequestBody DistributionClueReqDto modifyReqDto) {
		return distributionClueApi.modifyDistributionClue(modifyReqDto);
	}

	@Override
	public RestResponse<Void> removeDistributionClue(@PathVariable(value = "ids") String ids,
			@RequestParam(value = "instanceId") Long instanceId) {
		// ids arrives as one path string and is neither split nor checked here. instanceId is a
		// required query parameter, so Spring rejects a request without it before this line runs.
		return distributionClueApi.removeDistributionClue(ids, instanceId);
	}

	@Override
	public RestResponse<DistributionClueRespDto> queryById(@PathVariable(value = "id") Long id) {
		return distributionClueQueryApi.queryById(id);
	}

	@Override
	public RestResponse<PageInfo<DistributionClueRespDto>> queryByPage(@RequestBody DistributionClueReqDto dto) {
		// The paging and filter criteria travel inside the JSON body DTO, not as query parameters.
		return distributionClueQueryApi.queryByPage(dto);
	}

	@Override
	public RestResponse<DistributionClueActRespDto> queryClueDetailById(@PathVariable(value = "id") Long id) {
		return distributionClueQueryApi.queryClueDetailById(id);
	}

	@Override
	public RestResponse<DistributionClueActRespDto> querySuitClueByOrder(@RequestBody DistributionClueSuitActReqDto reqDto) {
		// Takes the order description from the JSON body and returns whatever clue the query
		// service matches to it.
		return distributionClueQueryApi.querySuitClueByOrder(reqDto);
	}

}
