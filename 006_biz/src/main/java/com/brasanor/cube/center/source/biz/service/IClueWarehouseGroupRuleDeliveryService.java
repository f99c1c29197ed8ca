/*
 * Declares the service for the main delivery warehouse settings under a clue's warehouse group
 * rules. It supports single insert, full and conditional update, removal by operator and id, and
 * reads by id, by page or for a set of clue ids. This interface has no batch insert.
 */
package com.brasanor.cube.center.source.biz.service;

import com.brasanor.cube.center.source.api.dto.request.ClueWarehouseGroupRuleDeliveryReqDto;
import com.brasanor.cube.center.source.api.dto.response.ClueWarehouseGroupRuleDeliveryRespDto;
import com.brasanor.cube.center.source.dao.eo.ClueWarehouseGroupRuleDeliveryEo;
import com.github.pagehelper.PageInfo;

import java.util.List;
import java.util.Set;

/**
 * <p>
 * 单品线索仓库组规则配置主仓配置 服务类
 * </p>
 */
public interface IClueWarehouseGroupRuleDeliveryService {

	public Long addClueWarehouseGroupRuleDelivery(ClueWarehouseGroupRuleDeliveryReqDto reqDto);

    public void modifyClueWarehouseGroupRuleDelivery(ClueWarehouseGroupRuleDeliveryReqDto reqDto);

    public void removeClueWarehouseGroupRuleDelivery(String operator, Long id);

	public ClueWarehouseGroupRuleDeliveryRespDto queryById(Long id);

	/**
	 * Fetches entries for many clues in one call. The Set parameter keeps each clue id unique in
	 * the request.
	 */
	List<ClueWarehouseGroupRuleDeliveryRespDto> queryByClueIdList(Set<Long> clueIdArr);

	public PageInfo<ClueWarehouseGroupRuleDeliveryRespDto> queryByPage(String filter, Integer pageNum, Integer pageSize);

	/**
	 * Takes two entities, a record and an example, instead of a request DTO.
	 */
	void modifyClueWarehouseGroupRuleDeliveryBySelect(ClueWarehouseGroupRuleDeliveryEo record,
			ClueWarehouseGroupRuleDeliveryEo example);
}
