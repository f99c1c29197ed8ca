/*
 * Declares the service for the category rules of clue warehouse groups. It supports single and
 * batch insert, full and conditional update, removal, and reads by id, by page, or across a set of
 * clue ids.
 */
package com.brasanor.cube.center.source.biz.service;

import com.brasanor.cube.center.source.api.dto.request.ClueWarehouseGroupRuleReqDto;
import com.brasanor.cube.center.source.api.dto.response.ClueWarehouseGroupRuleRespDto;
import com.brasanor.cube.center.source.dao.eo.ClueWarehouseGroupRuleEo;
import com.github.pagehelper.PageInfo;

import java.util.List;
import java.util.Set;

/**
 * <p>
 * 单品线索仓库组品类规则配置 服务类
 * </p>
 */
public interface IClueWarehouseGroupRuleService {

	public Long addClueWarehouseGroupRule(ClueWarehouseGroupRuleReqDto reqDto);

	/**
	 * Accepts a list typed with any subclass of the rule request DTO and returns an int.
	 */
	public int addClueWarehouseGroupRuleList(List<? extends ClueWarehouseGroupRuleReqDto> reqDtoList);

    public void modifyClueWarehouseGroupRule(ClueWarehouseGroupRuleReqDto reqDto);

	/**
	 * The conditional update takes a record entity and an example entity, not DTOs.
	 */
	public void modifyClueWarehouseGroupRuleBySelect(ClueWarehouseGroupRuleEo record,
			ClueWarehouseGroupRuleEo example);

    public void removeClueWarehouseGroupRule(String operator, Long id);

	public ClueWarehouseGroupRuleRespDto queryById(Long id);

	public PageInfo<ClueWarehouseGroupRuleRespDto> queryByPage(String filter, Integer pageNum, Integer pageSize);

	/**
	 * Uses a Set of clue ids, so duplicate ids cannot reach the lookup.
	 */
	List<ClueWarehouseGroupRuleRespDto> queryByClueIdList(Set<Long> clueIdArr);
}
