/*
 * Declares the service for the suit-item stock settings of first-level distribution clues. It
 * supports single and batch insert, full and conditional update, removal, and reads by id, by
 * page, or by a set of suit codes.
 */
package com.brasanor.cube.center.source.biz.service;

import com.brasanor.cube.center.source.api.dto.request.DistributionClueSuitReqDto;
import com.brasanor.cube.center.source.api.dto.response.DistributionClueSuitRespDto;
import com.brasanor.cube.center.source.dao.eo.DistributionClueSuitEo;
import com.github.pagehelper.PageInfo;

import java.util.List;
import java.util.Set;

/**
 * <p>
 * 一级分销线索库存组合品配置 服务类
 * </p>
 */
public interface IDistributionClueSuitService {

	public Long addDistributionClueSuit(DistributionClueSuitReqDto reqDto);

	/**
	 * The wildcard list type accepts lists of any subclass of the request DTO. The int result
	 * differs from the Long returned by a single insert.
	 */
	public int addDistributionClueSuitList(List<? extends DistributionClueSuitReqDto> reqDtoList);

    public void modifyDistributionClueSuit(DistributionClueSuitReqDto reqDto);

	/**
	 * Works on two entity objects, a record and an example, rather than DTOs.
	 */
	public void modifyDistributionClueSuitBySelect(DistributionClueSuitEo record, DistributionClueSuitEo example);

    public void removeDistributionClueSuit(String operator, Long id);

	public DistributionClueSuitRespDto queryById(Long id);

	public PageInfo<DistributionClueSuitRespDto> queryByPage(String filter, Integer pageNum, Integer pageSize);

    List<DistributionClueSuitRespDto> queryListByMatchSuitCodeList(Set<String> suitCodes);
}
