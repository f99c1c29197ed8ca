/*
 * Declares the service for the per-clue warehouse and item blacklist. It supports single and batch
 * insert, full and conditional update, removal, and reads by id, by page, by one clue id, or by a
 * set of clue ids. Single insert returns a Long, while batch insert returns an int.
 */
package com.brasanor.cube.center.source.biz.service;

import com.brasanor.cube.center.source.api.dto.request.ClueWarehouseItemBlackListReqDto;
import com.brasanor.cube.center.source.api.dto.response.ClueWarehouseItemBlackListRespDto;
import com.brasanor.cube.center.source.dao.eo.ClueWarehouseItemBlackListEo;
import com.github.pagehelper.PageInfo;

import java.util.List;
import java.util.Set;

/**
 * <p>
 * 单品线索仓品黑名单 服务类
 * </p>
 */
public interface IClueWarehouseItemBlackListService {

	public Long addClueWarehouseItemBlackList(ClueWarehouseItemBlackListReqDto reqDto);

	/**
	 * Unlike the batch inserts in the sibling clue services, this one takes a list of exactly the
	 * request DTO type, with no wildcard.
	 */
	int addClueWarehouseItemBlackListBatch(List<ClueWarehouseItemBlackListReqDto> reqDtoList);

	void modifyClueWarehouseItemBlackList(ClueWarehouseItemBlackListReqDto reqDto);

    public void removeClueWarehouseItemBlackList(String operator, Long id);

	public ClueWarehouseItemBlackListRespDto queryById(Long id);

	public List<ClueWarehouseItemBlackListRespDto> queryByClueIdList(Set<Long> clueIdArr);

	public PageInfo<ClueWarehouseItemBlackListRespDto> queryByPage(String filter, Integer pageNum, Integer pageSize);

	/**
	 * The conditional update takes a record and an example entity.
	 */
	void modifyClueWarehouseItemBlackListBySelect(ClueWarehouseItemBlackListEo record,
			ClueWarehouseItemBlackListEo example);

    /**
     * Handles one clue. queryByClueIdList above handles many in a single call.
     */
    List<ClueWarehouseItemBlackListRespDto> queryByClueId(Long clueId);
}
