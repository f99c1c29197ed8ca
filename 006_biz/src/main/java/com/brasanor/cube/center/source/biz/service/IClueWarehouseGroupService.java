/*
 * Declares the service for clue warehouse groups. It supports single and batch insert, full update
 * and a conditional update on entities, removal with the operator's name, and reads by id, by a
 * set of clue ids, or by page.
 */
package com.brasanor.cube.center.source.biz.service;

import com.brasanor.cube.center.source.api.dto.request.ClueWarehouseGroupReqDto;
import com.brasanor.cube.center.source.api.dto.response.ClueWarehouseGroupRespDto;
import com.brasanor.cube.center.source.dao.eo.ClueWarehouseGroupEo;
import com.github.pagehelper.PageInfo;

import java.util.List;
import java.util.Set;

/**
 * <p>
 * 单品线索仓库组配置 服务类
 * </p>
 */
public interface IClueWarehouseGroupService {

	public Long addClueWarehouseGroup(ClueWarehouseGroupReqDto reqDto);

	/**
	 * Batch insert accepts a list of any subclass of the request DTO and returns an int, not ids.
	 */
	public int addClueWarehouseGroupList(List<? extends ClueWarehouseGroupReqDto> reqDtoList);

    public void modifyClueWarehouseGroup(ClueWarehouseGroupReqDto reqDto);

	public void modifyClueWarehouseGroupBySelect(ClueWarehouseGroupEo record, ClueWarehouseGroupEo example);

    public void removeClueWarehouseGroup(String operator, Long id);

	public ClueWarehouseGroupRespDto queryById(Long id);

	/**
	 * Returns all groups for the given clues in one list.
	 */
	public List<ClueWarehouseGroupRespDto> queryByClueIdList(Set<Long> clueIdArr);

	public PageInfo<ClueWarehouseGroupRespDto> queryByPage(String filter, Integer pageNum, Integer pageSize);

}
